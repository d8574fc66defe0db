/*
 * Fret and finger are written to JSON under the keys mPosition and mFinger and default to -1, the
 * value Chord's constructor also passes for an unset string. The back reference to the owning
 * chord is transient, so Gson neither writes nor reads it.
 */
package com.dradario.guitar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Records the fret and finger for one string of a chord.
 */
public class StringPosition
{
    final transient Chord chord;
    @SerializedName("mPosition")
    public int fret = -1;
    @SerializedName("mFinger")
    public int finger = -1;

    public StringPosition(Chord chord, int fret, int finger)
    {
        this.chord = chord;
        this.fret = fret;
        this.finger = finger;
    }

    public int getFret()
    {
        return fret;
    }

    public int getFinger()
    {
        return finger;
    }

    /**
     * No range check is made: any int is stored, including -1 for an unset string.
     */
    public void setFret(int fret)
    {
        this.fret = fret;
    }

    public void setFinger(int finger)
    {
        this.finger = finger;
    }

    @Override
    public int hashCode()
    {
        // For example, fret 2 and finger 3 give (31*1+2)*31+3 = 1026.
        final int prime = 31;
        int result = 1;
        result = prime * result + fret;
        result = prime * result + finger;
        return result;
    }

    /**
     * Only fret and finger are compared, not the owning chord, so equal positions on different
     * chords are equal; this is what lets Chord.equals compare its strings arrays by value.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        StringPosition other = (StringPosition)obj;
        if (fret != other.fret)
        {
            return false;
        }
        if (finger != other.finger)
        {
            return false;
        }
        return true;
    }
}

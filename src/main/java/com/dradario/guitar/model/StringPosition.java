package com.dradario.guitar.model;

/**
 * Records the position and finger for one string of a chord.
 */
public class StringPosition
{
    /**
     * This back-reference is left out of hashCode and equals on purpose. Chord.hashCode hashes its
     * strings, so including the chord here would recurse without end.
     */
    final Chord chord;
    @com.b.a.a.b(a = "mPosition")
    public int position = -1;
    @com.b.a.a.b(a = "mFinger")
    public int finger = -1;

    public StringPosition(Chord chord, int position, int finger)
    {
        this.chord = chord;
        this.position = position;
        this.finger = finger;
    }

    public int getPosition()
    {
        return position;
    }

    public int getFinger()
    {
        return finger;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setFinger(int finger)
    {
        this.finger = finger;
    }

    @Override
    public int hashCode()
    {
        // For example, position 2 and finger 3 give (31*1+2)*31+3 = 1026.
        final int prime = 31;
        int result = 1;
        result = prime * result + position;
        result = prime * result + finger;
        return result;
    }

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
        if (position != other.position)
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

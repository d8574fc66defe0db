/*
 * Pairs a group name with a vector of chords, mapped to the JSON keys mName and mChords.
 */
package com.dradario.guitar.model;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class ChordGroup
{
    @SerializedName("mName")
    public String name;
    @SerializedName("mChords")
    public Vector<Chord> chords;

    public ChordGroup()
    {

    }

    public ChordGroup(String name, Vector<Chord> chords)
    {
        this.name = name;
        this.chords = chords;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Vector<Chord> getChords()
    {
        return chords;
    }

    public void setChords(Vector<Chord> chords)
    {
        // Copies the argument, unlike the constructor and getChords, which share the caller's
        // vector; a null argument throws NullPointerException.
        this.chords = new Vector<Chord>(chords);
    }
}

/*
 * Holds a fixed array of twenty name slots, all initially null.
 */
package com.dradario.guitar.model;

public class ChordSlots
{
    public String[] names = new String[20];

    public ChordSlots()
    {

    }
}

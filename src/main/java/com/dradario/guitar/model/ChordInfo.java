/*
 * Holds an index, a name and a text in public mutable fields.
 */
package com.dradario.guitar.model;

public class ChordInfo
{
    public int index;
    public String name;

    public String text;

    public ChordInfo()
    {

    }
}

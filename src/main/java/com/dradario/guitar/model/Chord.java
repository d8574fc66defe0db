/*
 * Describes one chord as public fields mapped to JSON keys: id, name, root, altName, one
 * StringPosition per string and one sound entry per string. The constructor creates both arrays
 * with the same length and starts every position at fret and finger -1. Equality and hashing look
 * only at name and the string positions, so id, root, altName and stringSounds play no part in
 * them.
 */
package com.dradario.guitar.model;

import com.dradario.guitar.ProductConfig;
import com.dradario.guitar.ProductType;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Chord
{
    @SerializedName("id")
    public int id = -1;
    @SerializedName("name")
    public String name;
    @SerializedName("root")
    public String root;
    @SerializedName("altName")
    public String altName;
    @SerializedName("strings")
    public StringPosition[] strings;
    @SerializedName("stringSounds")
    public String[] stringSounds;

    public Chord(ProductType productType)
    {
        // Six strings when ProductConfig.isGuitar() is true, otherwise four; stringSounds keeps
        // null entries until filled in.
        int size = ProductConfig.isGuitar() ? 6 : 4;
        strings = new StringPosition[size];
        stringSounds = new String[size];
        for (int i = 0; i < strings.length; i++)
        {
            // Each position stores this chord as its owner while the chord is still being
            // constructed.
            strings[i] = new StringPosition(this, -1, -1);
        }
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        // Arrays.hashCode calls StringPosition.hashCode on each element, matching the element-wise
        // Arrays.equals below; a null name adds 0.
        result = prime * result + Arrays.hashCode(strings);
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
        // Because classes are compared with getClass, an instance of a subclass never equals a
        // plain Chord.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Chord other = (Chord)obj;
        if (name == null)
        {
            if (other.name != null)
            {
                return false;
            }
        }
        else if (!name.equals(other.name))
        {
            return false;
        }
        if (!Arrays.equals(strings, other.strings))
        {
            return false;
        }
        return true;
    }
}

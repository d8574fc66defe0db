/*
 * A final class with no fields, methods or declared constructors.
 */
package com.dradario.guitar;

public final class Empty
{
}

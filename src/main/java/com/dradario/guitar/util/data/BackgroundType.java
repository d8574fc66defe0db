/*
 * Guitar theme; BLACK selects "_b" sound variants and is stored by name.
 */
package com.dradario.guitar.util.data;

public enum BackgroundType {

	MAIN,
	
	BLACK;
}

/*
 * The two instruments, each in a full and a free edition.
 */
package com.dradario.guitar;

public enum ProductType {
    GUITAR_FULL, GUITAR_FREE, UKULELE_FULL, UKULELE_FREE
}

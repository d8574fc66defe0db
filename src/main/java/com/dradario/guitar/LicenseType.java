/*
 * License modes, free or full, each with a variant outside Google Play.
 */
package com.dradario.guitar;

enum LicenseType{
    FREE,
    FULL,
    FREE_NOT_GOOGLE_PLAY,
    FULL_NOT_GOOGLE_PLAY
}

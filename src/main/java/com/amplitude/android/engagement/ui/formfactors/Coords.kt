/*
 * Holds an x and y pair; either coordinate may be null.
 */
package com.amplitude.android.engagement.ui.formfactors

data class Coords(
    val x: Number?,
    val y: Number?,
)

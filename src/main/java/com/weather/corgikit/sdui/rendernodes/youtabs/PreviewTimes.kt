/*
 * Immutable holder of four strings: a from/departs pair and a to/arrives pair.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

internal data class PreviewTimes(
    val from: String,
    val departs: String,
    val to: String,
    val arrives: String,
)

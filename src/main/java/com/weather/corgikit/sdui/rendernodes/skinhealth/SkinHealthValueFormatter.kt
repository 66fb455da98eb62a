package com.weather.corgikit.sdui.rendernodes.skinhealth

/**
 * Turns a raw factor value into its display text.
 */
fun interface SkinHealthValueFormatter {
    /** Formats a factor value for display. */
    fun format(
        factor: SkinHealthFactor,
        value: Double,
    ): String
}

/*
 * Holds one bar colour for each suitability level plus a ghost colour, and picks the colour for a
 * given suitability.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.ui.graphics.Color

data class SuggestedTimeBarColors(
    val good: Color,
    val fair: Color,
    val poor: Color,
    val ghost: Color,
) {
    /**
     * The ghost colour is never returned here.
     */
    fun forSuitability(suitability: SuggestedTimeSuitability): Color = when (suitability) {
        SuggestedTimeSuitability.Good -> good
        SuggestedTimeSuitability.Fair -> fair
        SuggestedTimeSuitability.Poor -> poor
    }
}

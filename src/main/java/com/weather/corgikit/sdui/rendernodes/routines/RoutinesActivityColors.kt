/*
 * Fixed background colors for each activity kind, mostly taken from the light palette.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

object RoutinesActivityColors {
    val running = LightColors.lobster50
    val walking = LightColors.urchin60
    val hiking = LightColors.flamingo70
    val golf = LightColors.frog50

    val cycling = LightColors.seal
    /**
     * These three are literal Color values, not LightColors entries, so palette changes do not
     * reach them.
     */
    val tennis = Color(0xFF714024)
    val gardening = Color(0xFFD79D36)
    val customActivity = Color(0xFF474746)
}

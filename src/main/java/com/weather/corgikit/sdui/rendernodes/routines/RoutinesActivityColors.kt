package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

object RoutinesActivityColors {
    val Running = LightColors.Lobster50
    val Walking = LightColors.Urchin60
    val Hiking = LightColors.Flamingo70
    val Golf = LightColors.Frog50

    val Cycling = LightColors.Seal
    /**
     * Colors not taken from LightColors are ARGB literals; the leading FF makes them fully opaque.
     */
    val Tennis = Color(0xFF714024)
    val Gardening = Color(0xFFD79D36)
    val CustomActivity = Color(0xFF474746)
}

/*
 * Defines three impact levels and gives each one a string key and a dot color for display.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.ui.graphics.Color

enum class ImpactLevel {
    Low, Moderate, VeryPoor;

    fun labelKey(): String = when (this) {
        Low -> "Routine:activitiesDriverModalImpactLow"
        Moderate -> "Routine:activitiesDriverModalImpactModerate"
        VeryPoor -> "Routine:activitiesDriverModalImpactVeryPoor"
    }

    /**
     * Each level returns a fixed ARGB literal rather than a palette color, so this method's output
     * is not drawn from the theme.
     */
    fun dotColor(): Color = when (this) {
        Low -> Color(0xFF35B33D)
        Moderate -> Color(0xFFE07A1F)
        VeryPoor -> Color(0xFFD32F2F)
    }
}

/*
 * Maps each activity risk level to a palette color and a description key string, with UNKNOWN
 * falling back to a neutral color.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

enum class ActivityDriverRiskLevel {
    GOOD,
    FAIR,
    POOR,
    UNKNOWN;

    /**
     * The when is exhaustive over the enum, so adding a level forces a color choice here.
     */
    fun getColor(): Color {
        return when (this) {
            GOOD -> LightColors.jungle
            FAIR -> LightColors.plains
            POOR -> LightColors.volcano
            UNKNOWN -> LightColors.koala50
        }
    }

    fun getRiskDescription(): String = when(this) {
        GOOD ->  "WellBeing:good"
        FAIR -> "WellBeing:fair"
        POOR -> "WellBeing:poor"
        UNKNOWN -> ""
    }
}

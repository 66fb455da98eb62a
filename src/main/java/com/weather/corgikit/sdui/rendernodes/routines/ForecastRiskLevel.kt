/*
 * Defines three risk levels, each keyed by its own name, with Good as the fallback default. Each
 * level maps to one LightColors indicator color.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.ui.graphics.Color

import com.weather.resources.LightColors
import com.weather.util.enums.EnumConverter

enum class ForecastRiskLevel(override val key: String) : EnumConverter<ForecastRiskLevel> {
    High("High"),
    Moderate("Moderate"),
    Good("Good");

    override val default: ForecastRiskLevel get() = Good

    /**
     * Returns the indicator color for this risk level.
     */
    val indicatorColor: Color
        get() = when (this) {
            High -> LightColors.volcano
            Moderate -> LightColors.plains
            Good -> LightColors.alpine
        }
}

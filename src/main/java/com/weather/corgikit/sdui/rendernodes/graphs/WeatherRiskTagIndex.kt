/*
 * Maps each weather risk level to a theme color from AppColors, with a fixed default.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import com.weather.resources.AppColors

/**
 * Each constant's key matches its name, so keys such as "High" line up with the enum names.
 */
enum class WeatherRiskTagIndex(override val key: String) : RiskTagIndex {
    // build color by weather risk level
    Unknown("Unknown") {
        override fun color(colors: AppColors): Color = colors.transparent
    },
    Minimal("Minimal") {
        override fun color(colors: AppColors): Color = colors.alpine
    },
    Low("Low") {
        override fun color(colors: AppColors): Color = colors.jungle
    },
    Moderate("Moderate") {
        override fun color(colors: AppColors): Color = colors.plains
    },
    High("High") {
        override fun color(colors: AppColors): Color = colors.volcano
    };

    /**
     * Unlike color(), this default is the fixed Color.Transparent and ignores the AppColors theme.
     */
    override val default: Color get() = Color.Transparent
}

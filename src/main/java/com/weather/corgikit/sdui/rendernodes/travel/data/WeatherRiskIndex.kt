/*
 * Four weather-risk levels ordered from Minimal to High, each paired with a theme color; ordinal
 * and comparison order follow this declaration order.
 */
package com.weather.corgikit.sdui.rendernodes.travel.data

import androidx.compose.ui.graphics.Color
import com.weather.resources.alpine
import com.weather.resources.jungle
import com.weather.resources.plains
import com.weather.resources.volcano

enum class WeatherRiskIndex(val color: Color) {
    Minimal(alpine),
    Low(jungle),
    Moderate(plains),
    High(volcano),
}

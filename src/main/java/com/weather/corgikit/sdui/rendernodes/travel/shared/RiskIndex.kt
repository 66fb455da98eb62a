/*
 * Maps each risk level to a display color, with Unknown drawn transparent and each level from
 * Minimal to High given its own resource color.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

import androidx.compose.ui.graphics.Color
import com.weather.resources.alpine
import com.weather.resources.jungle
import com.weather.resources.plains
import com.weather.resources.transparent
import com.weather.resources.volcano

enum class RiskIndex(val color: Color) {
    Unknown(transparent),
    Minimal(alpine),
    Low(jungle),
    Moderate(plains),
    High(volcano),
}

/*
 * Pairs a risk description and tag with its Compose display color.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

import androidx.compose.ui.graphics.Color

data class RiskData(
    val description: String,
    val tag: String,
    val color: Color
)

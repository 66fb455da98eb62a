package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.ui.graphics.Color

/**
 * Trip-level risk signal: a colored dot and its label.
 */
data class TravelTripRisk(val dotColor: Color, val label: String)

/*
 * One TripHub stop: a code, description text and an optional risk color.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub

import androidx.compose.ui.graphics.Color

data class TripHubStop(
    val code: String,
    val contentDescription: String,
    val riskColor: Color? = null
)

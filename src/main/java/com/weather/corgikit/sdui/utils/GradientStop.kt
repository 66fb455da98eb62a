/*
 * Pairs a color with a stop value; Moshi generates the JSON adapter.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.ui.graphics.Color
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GradientStop(
    val stop: Float,
    val color: Color
)

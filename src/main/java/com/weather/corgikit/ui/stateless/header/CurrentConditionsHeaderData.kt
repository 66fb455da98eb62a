/*
 * Bundles the text, optional composable slots and content color for a current-conditions header;
 * the insight, precipitation, icon, alert and color fields are optional and default to empty, null
 * or LightColors.pureWhite.
 */
package com.weather.corgikit.ui.stateless.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

data class CurrentConditionsHeaderData(
    val temperature: String,
    val feelsLikeHighLow: String,
    val insight: String = "",
    val precipitationChance: String? = null,
    val weatherIcon: (@Composable (Color) -> Unit)? = null,
    val alert: (@Composable () -> Unit)? = null,
    val contentColor: Color = LightColors.pureWhite
)

/*
 * Holds the display fields of a topic row, with the intensity colour already resolved to a Compose
 * Color.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

import androidx.compose.ui.graphics.Color

data class TopicRowDto(
    val iconUrl: String,
    val title: String,
    val intensityLabel: String,
    val intensityColor: Color,
    val pageKey: String?,
    val hasRiskIndicator: Boolean,
)

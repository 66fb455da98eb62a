/*
 * Holds immutable display data for a forecast breakdown: a title, colors, and lists of progress
 * bar values, legend labels, risk levels and bar colors.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every property has a default, so ForecastUI() gives an empty title, unspecified colors and empty
 * lists.
 */
data class ForecastUI(
    val title: String = "",
    val titleColor: Color = Color.Unspecified,
    val progressBarValues: ImmutableList<ProgressBarValues> = persistentListOf(),
    val legendLabels: ImmutableList<String> = persistentListOf(),
    val backgroundColor: Color = Color.Unspecified,
    val riskLevels: ImmutableList<String> = persistentListOf(),
    val progressBarColors: ImmutableList<Color> = persistentListOf(),
)

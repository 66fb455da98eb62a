/*
 * Holds the display values for a pollen breakdown of today, covering a donut, a dial, progress
 * bars with legend and risk labels, and a footer. Every property has a default, so any subset can
 * be set and the rest stay empty.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Being a data class, it compares by value and supports copy. A bare TodayUI() has zero counts,
 * empty strings and lists, and Color.Unspecified colors.
 */
data class TodayUI(
    val backgroundColor: Color = Color.Unspecified,
    val totalPollenCount: Int = 0,
    val donutTitle: String = "",
    val donutSubtitle: String = "",
    val title: String = "",
    val dialProgress: Float = 0f,
    val maxDialProgress: Int = 0,
    val highestPollenDescription: String = "",
    val highestPollenTypes: String = "",
    val dialTextColor: Color = Color.Unspecified,
    val dialProgressColor: Color = Color.Unspecified,
    val donutTextColor: Color = Color.Unspecified,
    val donutBackgroundColor: Color = Color.Unspecified,
    val legendLabels: ImmutableList<String> = persistentListOf(),
    val progressBarColors: ImmutableList<Color> = persistentListOf(),
    val progressBarTitle: String = "",
    val progressBarValues: ImmutableList<Float> = persistentListOf(),
    val riskLevels: ImmutableList<String> = persistentListOf(),
    val footerText: String = "",
    val footerTextColor: Color = Color.Unspecified,
)

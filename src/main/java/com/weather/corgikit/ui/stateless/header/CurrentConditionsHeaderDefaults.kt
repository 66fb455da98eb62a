/*
 * Fixed dp padding, height and size constants for laying out the current-conditions header and its
 * weather icon column.
 */
package com.weather.corgikit.ui.stateless.header

import androidx.compose.ui.unit.dp

object CurrentConditionsHeaderDefaults {
    val ContentHorizontalPadding = 16.dp
    val ContentTopPadding = 8.dp
    val ContentBottomPadding = 32.dp
    val AlertBottomPadding = 88.dp
    val MinContentHeight = 328.dp
    val WeatherIconColumnWidth = 112.dp
    val WeatherIconSize = 72.dp
}

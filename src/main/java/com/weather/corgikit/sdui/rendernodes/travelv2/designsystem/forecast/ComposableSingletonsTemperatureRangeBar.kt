/*
 * Lays out fixed sets of TemperatureRangeBar rows in a Column spaced 12 dp apart. Each function
 * gives every bar the same minTemp and maxTemp, so all bars in a set share one scale. The sets
 * cover edge cases, forecast-like spans, and an even spread across a 0–100 range.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Composable
/**
 * Composable singletons for temperature range bar.
 */
internal fun drawFixedRangeBars() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Edge cases: a zero-width span at the middle of the scale (70 within 50–90), a span
        // covering the whole scale, and a scale where minTemp equals maxTemp, so the scale itself
        // has zero width.
        TemperatureRangeBar(low = 70.0, high = 70.0, minTemp = 50.0, maxTemp = 90.0)
        TemperatureRangeBar(low = 50.0, high = 90.0, minTemp = 50.0, maxTemp = 90.0)
        TemperatureRangeBar(low = 70.0, high = 70.0, minTemp = 70.0, maxTemp = 70.0)
    }
}

@Composable
/**
 * Composable singletons for temperature range bar.
 */
internal fun drawForecastRangeBars() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for ((low, high) in listOf(57.0 to 81.0, 67.0 to 84.0, 68.0 to 88.0, 61.0 to 82.0)) {
            // The shared 57–88 scale is exactly the lowest low and the highest high of the four
            // pairs.
            TemperatureRangeBar(low = low, high = high, minTemp = 57.0, maxTemp = 88.0)
        }
    }
}

@Composable
/**
 * Composable singletons for temperature range bar.
 */
internal fun drawFullScaleRangeBars() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for ((low, high) in listOf(0.0 to 20.0, 30.0 to 50.0, 55.0 to 75.0, 80.0 to 100.0)) {
            TemperatureRangeBar(low = low, high = high, minTemp = 0.0, maxTemp = 100.0)
        }
    }
}

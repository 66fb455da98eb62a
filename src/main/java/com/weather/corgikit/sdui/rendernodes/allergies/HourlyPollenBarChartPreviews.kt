/*
 * Renders HourlyPollenBarChart in three Compose previews of 24 hourly bars built by previewBars
 * from modular formulas, with labels at indices 0, 6, 12 and 18. The evening preview starts at
 * 20:00 and relabels the first bar of the next day. The thunderstorm preview passes a summary
 * string. All hour-selection callbacks do nothing.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDateTime
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Preview
@Composable
private fun previewDefaultHourlyBars() {
    // Values stay within 100..999: hour 1 gives 137 and hour 23 gives 100 + 851 = 951.
    HourlyPollenBarChart(
        bars = previewBars((0 until 24).map { 100 + ((it * 37) % 900) }),
        labelIndices = persistentListOf(0, 6, 12, 18),
        initialHourIndex = 0,
        onHourSelected = ::ignoreDefaultHourSelection
    )
}

@Preview
@Composable
private fun previewEveningSunBars() {
    val baseTime = LocalDateTime.of(2024, 6, 1, 20, 0)
    val bars = previewBars((0 until 24).map { 50 + ((it * 61) % 850) }, baseTime)
    // Label the first bar of each new day after the starting date
    val sunBars = bars.mapIndexed { index, bar ->
        val date = baseTime.plusHours(index.toLong()).toLocalDate()
        val previousDate =
            if (index == 0) null else baseTime.plusHours((index - 1).toLong()).toLocalDate()
        // With a 20:00 start, indices 0–3 keep their bar, index 4 (midnight) has a different date
        // from the one before it and becomes "Sun", and 5–23 share that date. The first branch
        // keeps index 0, whose null previous date would otherwise satisfy the second branch.
        when {
            date == baseTime.toLocalDate() -> bar
            previousDate != date -> bar.copy(label = "Sun")
            else -> bar
        }
    }.toImmutableList()

    HourlyPollenBarChart(
        bars = sunBars,
        labelIndices = persistentListOf(0, 6, 12, 18),
        initialHourIndex = 5,
        onHourSelected = ::ignoreSunHourlySelection
    )
}

@Preview
@Composable
private fun previewThunderstormBars() {
    HourlyPollenBarChart(
        bars = previewBars(
            values = (0 until 24).map { 200 + ((it * 29) % 700) },
            summary = "Scattered Thunderstorms Likely Overnight"
        ),
        labelIndices = persistentListOf(0, 6, 12, 18),
        initialHourIndex = 2,
        onHourSelected = ::ignoreThunderstormSelection
    )
}

private fun ignoreDefaultHourSelection(index: Int, selected: Boolean) = Unit

private fun ignoreSunHourlySelection(index: Int, selected: Boolean) = Unit

private fun ignoreThunderstormSelection(index: Int, selected: Boolean) = Unit

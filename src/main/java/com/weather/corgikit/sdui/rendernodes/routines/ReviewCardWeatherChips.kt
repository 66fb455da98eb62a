/*
 * Lays out weather-data chips in a caller's flow row, each removal passing back its own label,
 * then an add button.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

internal class ReviewCardWeatherChips(
    private val weatherDataChips: ImmutableList<String>,
    private val texts: RoutinesReviewTexts,
    private val onWeatherDataAddClick: () -> Unit,
    private val onWeatherDataChipRemove: (String) -> Unit,
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        weatherDataChips.forEach { chip ->
            ReviewChip(
                chip,
                { onWeatherDataChipRemove(chip) },
            )
        }
        // Emitted after every chip, even when the list is empty, so adding stays possible.
        AddButton(
            texts.addLabel,
            onWeatherDataAddClick,
        )
    }
}

/*
 * Emits one removable chip per health-and-safety label, then an add button, into a caller's flow
 * row; the labels, texts and callbacks all come in through the constructor.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

internal class ReviewCardHealthSafetyChips(
    private val healthSafetyChips: ImmutableList<String>,
    private val texts: RoutinesReviewTexts,
    private val onHealthSafetyAddClick: () -> Unit,
    private val onHealthSafetyChipRemove: (String) -> Unit,
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        healthSafetyChips.forEach { chip ->
            ReviewChip(
                chip,
                { onHealthSafetyChipRemove(chip) },
            )
        }

        // Emitted last, so it trails the chips and still appears when the list is empty.
        AddButton(
            texts.addLabel,
            onHealthSafetyAddClick,
        )
    }
}

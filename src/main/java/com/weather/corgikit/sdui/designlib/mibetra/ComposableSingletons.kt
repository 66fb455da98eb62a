/*
 * Defines three Compose previews of the MibeTra date-chip row, each drawn on a pure-white box:
 * chips from previewChips(0), chips from previewChips(3), and one selected chip built inline. Each
 * preview passes an empty selection handler, so tapping a chip changes no state.
 */
package com.weather.corgikit.sdui.designlib.mibetra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.resources.appColors

import java.time.LocalDate

import kotlinx.collections.immutable.persistentListOf

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    @Composable
    fun defaultChipsPreview() {
        Box(modifier = Modifier.background(appColors.pureWhite)) {
            MibeTra(previewChips(0), ::onDefaultChipsDateSelected)
        }
    }

    @Composable
    fun threeChipsPreview() {
        Box(modifier = Modifier.background(appColors.pureWhite)) {
            MibeTra(previewChips(3), ::onThreeChipsDateSelected)
        }
    }

    @Composable
    fun singleChipPreview() {
        Box(modifier = Modifier.background(appColors.pureWhite)) {
            // Builds the list directly instead of through previewChips, with its only chip marked
            // selected.
            MibeTra(
                persistentListOf(
                    DateChipData(date = LocalDate.of(2026, 5, 13), isSelected = true),
                ),
                ::onSingleChipDateSelected,
            )
        }
    }

    /**
     * Empty handlers fill MibeTra's callback parameter.
     */
    private fun onDefaultChipsDateSelected(date: LocalDate) {}

    private fun onThreeChipsDateSelected(date: LocalDate) {}

    private fun onSingleChipDateSelected(date: LocalDate) {}
}

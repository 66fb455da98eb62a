/*
 * Lays out chiclet composables in a fixed two-column grid. The list is split into rows of COLUMNS
 * items, and each row is a Row sized to the intrinsic minimum height of its cells. Each cell gets
 * an equal weight and a full-height modifier, so cells in a row share the width equally and match
 * the tallest cell. The two modifier helpers are public, so other code can reuse the same row and
 * cell sizing.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.util.ui.testTagId

/**
 * Fixed two-column layout. All chiclets in [chiclets] flow top-to-bottom,
 * left-to-right, with rows padded out to the column count if the item
 * count is odd.
 *
 * Chiclets stretch to the row height so cells in a row still look uniform.
 */
@Composable
fun TravelChicletGrid(
    chiclets: List<@Composable (Modifier) -> Unit>,
    modifier: Modifier = Modifier,
) {
    // An empty list emits nothing, not even the tagged Column, so no test tag or spacing is left
    // on screen.
    if (chiclets.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("travelChicletGrid"),
        verticalArrangement = Arrangement.spacedBy(CHICLET_GAP),
        horizontalAlignment = Alignment.Start,
    ) {
        // For five chiclets, chunked(2) gives rows of 2, 2 and 1, and the last row then gets one
        // padding Spacer.
        chiclets.chunked(COLUMNS).forEach { rowItems ->
            Row(
                modifier = chicletGridRowModifier(),
                horizontalArrangement = Arrangement.spacedBy(CHICLET_GAP),
                verticalAlignment = Alignment.Top,
            ) {
                // Each chiclet lambda receives the weighted, full-height modifier as its argument
                // and must apply it for the equal width and row height to take effect.
                rowItems.forEach { chicletContent ->
                    chicletContent(
                        chicletGridCellModifier(Modifier.weight(1f)),
                    )
                }
                // Pad an odd final row so chiclets keep a consistent width.
                repeat(COLUMNS - rowItems.size) {
                    // The Spacer takes the same weight as a cell, so a lone final chiclet keeps
                    // half the row width instead of stretching across it.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/** Makes a grid cell fill the height of its row. */
fun chicletGridCellModifier(base: Modifier): Modifier =
    base.fillMaxHeight()

/** Full-width row sized to the intrinsic height of its tallest cell. */
fun chicletGridRowModifier(base: Modifier = Modifier): Modifier =
    base
        .fillMaxWidth()
        .height(IntrinsicSize.Min)

/**
 * Drives both the chunk size and the number of padding spacers, so every row always holds exactly
 * this many weighted slots.
 */
private const val COLUMNS = 2
private val CHICLET_GAP = 8.dp

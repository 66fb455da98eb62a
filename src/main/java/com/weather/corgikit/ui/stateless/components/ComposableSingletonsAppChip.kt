/*
 * Three composables render fixed AppChip examples with empty click handlers: a row with one
 * selected and one unselected chip, a single chip whose long label sits inside horizontal padding,
 * and a row of two chips carrying the ic_locked drawable, one unselected and one selected.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R

@Composable
internal fun RadarCloudsRow() {
    // Chips sit 8 dp apart and align to the row's top edge.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        AppChip("Radar", true, {}, "selected")
        AppChip("Clouds", false, {}, "unselected")

    }
}

@Composable
internal fun LongRadarChip() {
    AppChip(
        "Niederschlagsradar mit hoher Auflösung und Vorhersage",
        false, {}, "long",
        Modifier.padding(horizontal = 32.dp)
    )
}

@Composable
internal fun LockedChipsRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon argument is passed by name so that the optional parameters between it and the
        // fourth argument can keep their defaults.
        AppChip(
            "72-Hour Radar", false, {},
            "locked",
            icon = R.drawable.ic_locked
        )
        AppChip(
            "48-Hour Snow", true, {},
            "lockedSelected",
            icon = R.drawable.ic_locked
        )
    }
}

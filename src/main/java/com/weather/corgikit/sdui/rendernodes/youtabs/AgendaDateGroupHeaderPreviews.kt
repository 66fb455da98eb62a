/*
 * Renders fixed sample layouts of AgendaDateGroupHeader, each inside a full-width Column padded
 * 16dp on every side with children aligned to the start. The functions share no state and can be
 * called in any order. Each passes literal text, an isToday flag and a full-width modifier, so the
 * variants differ only in those arguments and in the Column's vertical spacing.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows a single today header; Arrangement.Top places it at the top, and with only one child no
 * spacing value would have any effect.
 */
@Composable
private fun renderTodayHeader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AgendaDateGroupHeader(
            text = "Today",
            isToday = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun renderTodayTomorrowSaturdayHeaders() {
    // Spacing between the three headers comes from the AGENDA_ITEM_SPACING constant rather than a
    // literal, so this sample changes whenever that constant does.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(AGENDA_ITEM_SPACING),
        horizontalAlignment = Alignment.Start,
    ) {
        AgendaDateGroupHeader(
            text = "Today",
            isToday = true,
            modifier = Modifier.fillMaxWidth(),
        )

        AgendaDateGroupHeader(
            text = "Tomorrow, August 7",
            isToday = false,
            modifier = Modifier.fillMaxWidth(),
        )

        AgendaDateGroupHeader(
            text = "Saturday, August 8",
            isToday = false,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun renderWednesdayHeaders() {
    // Renders the same German date string twice, first with isToday true and then false, so the
    // flag is the only difference between the two headers; the spacing here is a literal 16dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AgendaDateGroupHeader(
            text = "Mittwoch, 12. September 2026",
            isToday = true,
            modifier = Modifier.fillMaxWidth(),
        )

        AgendaDateGroupHeader(
            text = "Mittwoch, 12. September 2026",
            isToday = false,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Shows a lone non-today header, the counterpart of renderTodayHeader with isToday set to false.
 */
@Composable
private fun renderTomorrowHeader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AgendaDateGroupHeader(
            text = "Tomorrow, August 7",
            isToday = false,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

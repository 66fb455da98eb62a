/*
 * Bundles three tap callbacks; only onImportCalendarTap may be null.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

internal data class TravelAgendaActions(
    val onSearchTap: () -> Unit,
    val onAddFlightTap: () -> Unit,
    val onImportCalendarTap: (() -> Unit)?,
)

package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan.CalendarImportSuggestion

/**
 * A [CalendarImportSuggestion] together with its per-row UI state.
 */
data class CalendarImportRow(
    val suggestion: CalendarImportSuggestion,
    val status: CalendarImportRowStatus,
    val isSelected: Boolean,
) {
    /** Derived from the suggestion — the row's identity, also the [ImportRowUi.key]. */
    val key: String get() = suggestion.key
}

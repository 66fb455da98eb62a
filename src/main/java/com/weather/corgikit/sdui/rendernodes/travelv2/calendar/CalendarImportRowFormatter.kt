package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Formats a [CalendarImportRow] into an [ImportRowUi], with locale-aware dates.
 */
internal class CalendarImportRowFormatter(locale: Locale) {
    // Medium localized date style.
    private val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)

    /**
     * Maps the row status onto [ImportRowUi.status]. The mapping is exhaustive, so a new
     * [CalendarImportRowStatus] variant needs a display status here.
     */
    private fun CalendarImportRowStatus.toUi(): ImportRowStatus = when (this) {
        // Each variant maps to the like-named display status. With no else branch, a new
        // CalendarImportRowStatus variant fails to compile until mapped here, while a new
        // ImportRowStatus variant compiles but is never produced. Non-selectable states such as
        // Importing and Saved still get a display status.
        CalendarImportRowStatus.Ready -> ImportRowStatus.Ready
        CalendarImportRowStatus.PossibleDuplicate -> ImportRowStatus.PossibleDuplicate
        CalendarImportRowStatus.NeedsChoice -> ImportRowStatus.NeedsChoice
        CalendarImportRowStatus.NotFound -> ImportRowStatus.NotFound
        CalendarImportRowStatus.Failed -> ImportRowStatus.Failed
        CalendarImportRowStatus.Importing -> ImportRowStatus.Importing
        CalendarImportRowStatus.Saved -> ImportRowStatus.Saved
        CalendarImportRowStatus.Unsavable -> ImportRowStatus.Unsavable
    }

    /** Formats [row] for display. */
    fun format(row: CalendarImportRow): ImportRowUi = ImportRowUi(
        key = row.key,
        flightCode = "${row.suggestion.airlineIata}${row.suggestion.match.flightNumber}",
        title = row.suggestion.event.title,
        dateText = dateFormatter.format(row.suggestion.travelDate),
        isSelected = row.isSelected,
        status = row.status.toUi(),
    )
}

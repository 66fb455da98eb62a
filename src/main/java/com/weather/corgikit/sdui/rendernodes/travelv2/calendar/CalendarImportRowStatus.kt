package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

/**
 * Per-row UI state of the calendar import. Only [Ready], [PossibleDuplicate], [NeedsChoice]
 * and [Failed] rows are user-selectable; [NotFound], [Unsavable], [Importing] and [Saved] are not.
 *
 * The row's display shape is
 * [com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi], built in
 * [CalendarImportRowFormatter.format].
 */
enum class CalendarImportRowStatus {
    Ready,
    PossibleDuplicate,
    NeedsChoice,
    NotFound,
    Failed,
    Importing,
    Saved,
    Unsavable,
    ;

    /** Whether the row's checkbox may be toggled by the user. */
    val isSelectable: Boolean
        get() = when (this) {
            // No else branch, so a new variant must be classed here; rows being imported or
            // already saved cannot be toggled.
            Ready, PossibleDuplicate, NeedsChoice, Failed -> true
            NotFound, Unsavable, Importing, Saved -> false
        }
}

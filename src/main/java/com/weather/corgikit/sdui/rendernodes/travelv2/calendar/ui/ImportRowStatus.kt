/*
 * Enumerates the status values that an import row can carry.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

enum class ImportRowStatus {
    Ready,
    PossibleDuplicate,
    NeedsChoice,
    NotFound,
    Failed,
    Importing,
    Saved,
    Unsavable,
}

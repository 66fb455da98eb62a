package com.weather.corgikit.sdui.rendernodes.routines

/**
 * A single value can name only one picker at a time; None means no picker is selected.
 */
private enum class ExpandedPicker {
    None,
    StartDateTime,
    EndTime
}

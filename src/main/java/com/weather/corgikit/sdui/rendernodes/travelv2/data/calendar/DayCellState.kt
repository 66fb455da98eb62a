package com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar

/**
 * Visual state of a single day cell in the calendar grid.
 */
enum class DayCellState {
    /**
     * Past outranks every selection state for days before today.
     */
    Past,
    Selectable,
    RangeStart,
    RangeEnd,
    InRange,
    SingleDay,   // start == end
}

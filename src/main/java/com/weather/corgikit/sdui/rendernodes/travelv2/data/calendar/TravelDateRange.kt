package com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar

import java.time.LocalDate

/**
 * Immutable date range value; either bound may be null while the selection is incomplete.
 */
data class TravelDateRange(
    val start: LocalDate?,
    val end: LocalDate?,
) {
    val isComplete: Boolean get() = start != null && end != null
    /**
     * isValid accepts start == end as a single-day trip; isComplete ignores order.
     */
    val isValid: Boolean   get() = start != null && end != null && !end.isBefore(start)
}

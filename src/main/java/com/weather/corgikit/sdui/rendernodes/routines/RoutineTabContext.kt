/*
 * Immutable value bundling a routine, its tab index, a selected date as text and as LocalDate, and
 * an optional summary.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import java.time.LocalDate

/**
 * Every property has a default, so RoutineTabContext() builds an empty context; selectedDate and
 * date are set independently.
 */
data class RoutineTabContext(
    val routine: Routine? = null,
    val tabIndex: Int = 0,
    val selectedDate: String = "",
    val date: LocalDate? = null,
    val summary: RoutineSummaryResponse? = null,
)

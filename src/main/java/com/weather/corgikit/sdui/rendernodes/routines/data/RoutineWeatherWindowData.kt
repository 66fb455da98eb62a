package com.weather.corgikit.sdui.rendernodes.routines.data

/**
 * Weather window configuration of a routine.
 */
data class RoutineWeatherWindowData(
    val isAllDay: Boolean = false,
    val startDateMillis: Long? = null,
    val startHour: Int? = null,
    val startMinute: Int? = null,
    val endDateMillis: Long? = null,
    val endHour: Int? = null,
    val endMinute: Int? = null,
)

/*
 * Holds every field of the routine form in one immutable data class, so changes are made with copy
 * and equality compares all fields.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import java.time.DayOfWeek
import java.time.LocalDate

/**
 * By default repeat is on with no days picked, activity, location and date stay null until set,
 * and the start and end times are kept as display strings rather than parsed times.
 */
data class RoutinesFormState(
    val activity: RoutinesActivity? = null,
    val eventName: String = "",
    val autoEventName: String = "",
    val location: RoutinesLocation? = null,
    val repeatEnabled: Boolean = true,
    val repeatDays: Set<DayOfWeek> = emptySet(),
    val eventReminderEnabled: Boolean = false,
    val eventReminderDays: Set<DayOfWeek> = emptySet(),
    val selectedDate: LocalDate? = null,
    val manuallySelectedDays: Set<DayOfWeek> = emptySet(),
    val hasManuallyTouchedDatePicker: Boolean = false,
    val startTime: String = "8:00 PM",
    val endTime: String = "10:00 PM",
    val alertTimings: Set<NotificationTiming> = emptySet(),
    val weatherMetrics: Set<String> = emptySet(),
    val healthAndSafety: Set<String> = emptySet()
)

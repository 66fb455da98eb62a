package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.DayOfWeek
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class RoutineDriverItemData(
    val id: String,
    val title: String,
    val location: String,
    val temperature: String,
    val weatherIconCode: Int?,
    val precipitation: String,
    val humidity: String,
    val windSpeed: String,
    val uvIndex: String? = null,
    val nextDate: String,
    val startTime: String,
    val endTime: String,
    val timezone: String = "",
    val isRecurring: Boolean = false,
    @Json(ignore = true)
    val repeatFrequency: RepeatFrequency = RepeatFrequency.DoesNotRepeat,
    @Json(ignore = true)
    val repeatDaysOfWeek: Set<DayOfWeek> = emptySet(),
    val impactLevel: ImpactLevel? = null,
    val daysUntilImpactAvailable: Int? = null,
    val isLoading: Boolean = true,
    @Json(ignore = true)
    val showCheckBackSoon: Boolean = false,
    @Json(ignore = true)
    val nextOccurrenceLocalDate: LocalDate? = null,
    val scheduleLabel: String? = null,
    val onTap: (() -> Unit)? = null,
)

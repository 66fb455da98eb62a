/*
 * Holds the display data for one routine driver card, with a Moshi-generated JSON adapter. Fields
 * marked ignored never come from JSON, so a parsed item gets their defaults and the caller must
 * fill them in. The companion object builds preview samples, each a copy of one base item.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Ignored fields take their defaults after parsing: DoesNotRepeat, an empty day set, false and
 * null. isLoading defaults to true, so a payload without it yields a card in its loading state.
 */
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
) {
    /**
     * Sample cards for the driver card previews: a loaded weekly routine and variants of it.
     */
    companion object {
        /**
         * This is the base sample: a loaded weekly routine on Monday, Wednesday and Friday, which
         * every other sample copies.
         */
        fun preview() = RoutineDriverItemData(
            id = "preview",
            title = "Morning Run",
            location = "Atlanta, GA",
            temperature = "72°",
            weatherIconCode = 32,
            precipitation = "10%",
            humidity = "45%",
            windSpeed = "5 mph",
            uvIndex = "3",
            nextDate = "Mon, Jan 12",
            startTime = "7:00 AM",
            endTime = "8:00 AM",
            timezone = "EST",
            isRecurring = true,
            repeatFrequency = RepeatFrequency.Weekly,
            repeatDaysOfWeek = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY),
            isLoading = false,
        )

        /**
         * copy keeps every field except title and location, so only text length differs from
         * preview().
         */
        fun longTextPreview() = preview().copy(
            title = "Saturday Morning Long Distance Training Run With The Neighborhood Club",
            location = "Piedmont Park, Midtown Atlanta, Georgia, United States",
        )

        /**
         * Sets showCheckBackSoon together with daysUntilImpactAvailable = 5.
         */
        fun checkBackSoonPreview() = preview().copy(showCheckBackSoon = true, daysUntilImpactAvailable = 5)

        /**
         * Returns data identical to preview(), as chevronPreview and swipePreview also do.
         */
        fun darkModePreview() = preview()

        /**
         * All three recurrence fields are cleared together, so isRecurring = false matches
         * DoesNotRepeat and an empty day set.
         */
        fun nonRecurringPreview() = preview().copy(
            isRecurring = false,
            repeatFrequency = RepeatFrequency.DoesNotRepeat,
            repeatDaysOfWeek = emptySet(),
        )

        /**
         * Replaces the four weather values with "⋯" and sets isLoading back to true.
         */
        fun placeholderPreview() = preview().copy(
            temperature = "⋯",
            precipitation = "⋯",
            humidity = "⋯",
            windSpeed = "⋯",
            isLoading = true,
        )

        fun chevronPreview() = preview()

        fun impactBadgePreview() = preview().copy(impactLevel = ImpactLevel.High)

        fun impactBadgeDarkModePreview() = impactBadgePreview()

        /**
         * Returns the same data as longTextPreview().
         */
        fun largeFontPreview() = longTextPreview()

        fun swipePreview() = preview()
    }
}

package com.weather.corgikit.analytics.context.provider

import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import java.util.TimeZone

/**
 * [AnalyticsContextProvider] implementation which provides context data pulled
 * from the device's time and date settings.
 */
class AnalyticsDateTimeContextProvider : AnalyticsContextProvider {

    /**
     * Provides a map of datetime context data to be injected into analytics events.
     *
     * @return A [Map] containing the context data, where keys are "hourOfDay",
     * "dayOfWeek" or "deviceTimeZone", and values are of the corresponding
     * context data type.
     */
    override suspend fun getContextData(): Map<String, Any?> =
        localDateTime.let { now ->
            mapOf(
                "hourOfDay" to now.hour,
                "dayOfWeek" to now.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US),
                "deviceTimeZone" to deviceTimeZone,
            )
        }

    /**
     * Represents the raw offset of time of the local device's timezone.
     */
    private val deviceTimeZone: Int
        get() = TimeZone.getDefault().rawOffset

    /**
     * Represents the [LocalDateTime] of the current moment in time.
     */
    private val localDateTime: LocalDateTime
        get() {
            // Each access calls now() again; getContextData reads it once so hour and day come from
            // the same moment. deviceTimeZone is a raw offset in milliseconds without daylight
            // saving, e.g. UTC-5 gives -18000000.
            return LocalDateTime.now()
        }
}

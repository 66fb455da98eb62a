package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Each property is a column of values, one entry per day, with no type grouping a day's values
 * together. Nothing here checks that the lists share a length, so a reader taking index i from
 * several lists should bounds-check each list. Every property defaults to null, so
 * kotlinx.serialization treats every key as optional and an absent key decodes to null rather than
 * failing. The icon, temperature and UV lists are Int, so their input values must be whole
 * numbers, while the precipitation, rain and snow amounts may be fractional.
 */
@Serializable()
data class HistoricalDailyForecastViewData(
        /**
         * the day of week of which the weather information is represented
         */
        val dayOfWeek: List<String>? = null,

        /**
         * the weather icon code for the historical weather information during the daytime hours
         * of the specified historical date range
         */
        val iconCodeDay: List<Int>? = null,

        /**
         * based on the historical weather conditions during the day and night time, a different weather icon may apply
         * this is the icon code applicable during the daytime.
         */
        val iconCodeExtendDay: List<Int>? = null,

        /**
         * based on the historical weather conditions during the day and night time, a different
         * weather icon may apply, this is the icon code applicable during the nighttime.
         */
        val iconCodeExtendNight: List<Int>? = null,

        /**
         * the weather icon code for the historical weather information during the nighttime hours
         * of the specified historical date range
         */
        val iconCodeNight: List<Int>? = null,

        /**
         * the 24-hour precipitation accumulation over the time duration of the day for
         * the historical weather date
         */
        val precip24Hour: List<Double>? = null,

        /**
         * the 24-hour rain accumulation over the time duration of the day for the
         * historical weather date
         */
        val rain24Hour: List<Double>? = null,

        /**
         * the 24-hour snow accumulation over the time duration of the day for the
         * historical weather date
         */
        val snow24Hour: List<Double>? = null,

        /**
         * the maximum temperature over the time duration of the 24
         * hour period of the day
         */
        val temperatureMax: List<Int>? = null,

        /**
         * the minimum temperature over the time duration of the 24
         * hour period of the day
         */
        val temperatureMin: List<Int>? = null,

        /**
         * the local valid time of the 24 hour period date specified in the historical weather request
         */
        val validTimeLocal: List<String>? = null,

        /**
         * the UV index applicable to the specific historical weather date or date range (24 hour)
         */
        val uvIndex: List<Int>? = null,

        /**
         * the valid time in UTC to represent the date in epoch time
         */
        val validTimeUtc: List<Long>? = null,

        /**
         * the phrase associated with the icon code for the historical weather information during the daytime hours
         * of the specified historical date range
         */
        val wxPhraseLongDay: List<String>? = null,

        /**
         * the phrase associated with the icon code for the historical weather information during the nighttime hours
         * of the specified historical date range
         */
        val wxPhraseLongNight: List<String>? = null) : WeatherData

package com.weather.dal2.weatherdata

import com.weather.util.date.ValidDateISO8601

/**
 * The weather observed at a place each hour over the previous 24 hours, the latest hour first; an
 * hour the service gave no valid data for is null.
 */
data class HistoricalConditionsHourly(
    val hours: List<HistoricalConditionsHourlyItem?>,
)

/** The weather observed in one past hour; temperatures in the units of the data's metadata. */
data class HistoricalConditionsHourlyItem(
    val validTimeLocal: ValidDateISO8601,
    val dayOrNight: DayOrNight,
    val temperature: Int,
    val temperatureFeelsLike: Int?,
    val temperatureDewPoint: Int?,
    val relativeHumidity: Int?,
    val windSpeed: Int?,
    val windDirection: Int?,
    /** Precipitation of the 24 hours up to this hour. */
    val precip24Hour: Double?,
    val iconCode: Int?,
)

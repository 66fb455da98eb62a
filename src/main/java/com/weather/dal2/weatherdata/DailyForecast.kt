package com.weather.dal2.weatherdata

/** The day-by-day forecast of a location, today first. */
data class DailyForecast(
    val dailyForecast: List<DailyForecastItem>,
) {
    /** The forecast of the day or the night half of a day. */
    data class DayPart(
        val dayOrNight: DayOrNight,
        /** Icon code (values 0-47). */
        val iconCode: Int,
        val iconCodeExtend: Int?,
        val temperature: Int?,
        val precipChance: Int?,
        val precipType: PrecipitationType,
        val narrative: String?,
        val wxPhraseLong: String?,
        /** Relative humidity in percent (0-100); null when not given. */
        val relativeHumidity: Int? = null,
    )
}

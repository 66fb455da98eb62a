/*
 * Holds one forecast timeline as plain immutable data with no logic of its own: a metadata value,
 * a timeline type kept as a free-form string, and ordered lists of hourly and daily forecasts.
 * Timeline implements WeatherClientData, so it can be passed wherever that type is expected. The
 * nested DailySummary groups one day's values into whole-day, day-part and night-part fields.
 * Every DailySummary field is nullable, so a missing value stays null and is never filled with a
 * default such as zero or an empty string.
 */
package com.weather.weatherkit.data.client

/**
 * Being a data class, equals, hashCode, toString, copy and componentN come from the four
 * constructor properties, and list equality compares elements in order, so the same forecasts in a
 * different order make two timelines unequal. Each DailySummary measure is stored once per unit
 * system and is never derived from the other. For example, temperatureMaxFahrenheit 68.0 and
 * temperatureMaxCelsius 20.0 are both kept exactly as given. Nothing checks that the two agree, so
 * whoever builds a summary must fill both fields of each pair.
 */
data class Timeline(
    val metadata: Metadata,
    val timelineType: String,
    val hourlyForecasts: List<HourlyForecast>,
    val dailyForecasts: List<DailyForecast>
) : WeatherClientData {
    // Holds the whole-day, day-part and night-part forecast values for one day.
    data class DailySummary(
        val forecastValidTimeLocal: String?,
        val dayOfWeek: String?,
        val narrativeImperial: String?,
        val narrativeMetric: String?,
        val sunrise: String?,
        val sunset: String?,
        val moonrise: String?,
        val moonset: String?,
        val lunarPhase: String?,
        val lunarPhaseCode: String?,
        val lunarPhaseDay: Int?,
        val temperatureMaxFahrenheit: Double?,
        val temperatureMaxCelsius: Double?,
        val temperatureMinFahrenheit: Double?,
        val temperatureMinCelsius: Double?,
        val calendarDayTemperatureMaxFahrenheit: Double?,
        val calendarDayTemperatureMaxCelsius: Double?,
        val calendarDayTemperatureMinFahrenheit: Double?,
        val calendarDayTemperatureMinCelsius: Double?,
        val qpfInches: Double?,
        val qpfMillimeters: Double?,
        val qpfSnowInches: Double?,
        val qpfSnowCentimeters: Double?,
        val dayIconCode: Int?,
        val dayIconCodeExtend: Int?,
        val dayWxPhraseLong: String?,
        val dayWxPhraseShort: String?,
        val dayNarrativeImperial: String?,
        val dayNarrativeMetric: String?,
        val dayTemperatureFahrenheit: Double?,
        val dayTemperatureCelsius: Double?,
        val dayTemperatureHeatIndexFahrenheit: Double?,
        val dayTemperatureHeatIndexCelsius: Double?,
        val dayTemperatureWindChillFahrenheit: Double?,
        val dayTemperatureWindChillCelsius: Double?,
        val dayCloudCover: Int?,
        val dayPrecipChance: Int?,
        val dayPrecipType: String?,
        val dayQpfInches: Double?,
        val dayQpfMillimeters: Double?,
        val daySnowQpfInches: Double?,
        val daySnowQpfCentimeters: Double?,
        val dayRelativeHumidity: Int?,
        val dayUvIndex: Int?,
        val dayUvDescription: String?,
        val dayThunderIndex: Int?,
        val dayThunderCategory: String?,
        val dayWindDirection: Int?,
        val dayWindDirectionCardinal: String?,
        val dayWindPhrase: String?,
        val dayWindSpeedMilesPerHour: Double?,
        val dayWindSpeedKilometersPerHour: Double?,
        val dayQualifierPhrase: String?,
        val daySnowRange: String?,
        val nightIconCode: Int?,
        val nightIconCodeExtend: Int?,
        val nightWxPhraseLong: String?,
        val nightWxPhraseShort: String?,
        val nightNarrativeImperial: String?,
        val nightNarrativeMetric: String?,
        val nightTemperatureFahrenheit: Double?,
        val nightTemperatureCelsius: Double?,
        val nightTemperatureHeatIndexFahrenheit: Double?,
        val nightTemperatureHeatIndexCelsius: Double?,
        val nightTemperatureWindChillFahrenheit: Double?,
        val nightTemperatureWindChillCelsius: Double?,
        val nightCloudCover: Int?,
        val nightPrecipChance: Int?,
        val nightPrecipType: String?,
        val nightQpfInches: Double?,
        val nightQpfMillimeters: Double?,
        val nightSnowQpfInches: Double?,
        val nightSnowQpfCentimeters: Double?,
        val nightRelativeHumidity: Int?,
        val nightUvIndex: Int?,
        val nightUvDescription: String?,
        val nightThunderIndex: Int?,
        val nightThunderCategory: String?,
        val nightWindDirection: Int?,
        val nightWindDirectionCardinal: String?,
        val nightWindPhrase: String?,
        val nightWindSpeedMilesPerHour: Double?,
        val nightWindSpeedKilometersPerHour: Double?,
        val nightQualifierPhrase: String?,
        val nightSnowRange: String?
    )
}

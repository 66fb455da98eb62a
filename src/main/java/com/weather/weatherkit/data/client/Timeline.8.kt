/*
 * Holds one day's forecast as a nested value class under a weather timeline type. Every
 * DailySummary value is nullable, so an absent reading stays null rather than becoming zero. Most
 * measurements come in unit pairs, such as Fahrenheit and Celsius, or inches and millimeters, with
 * nothing keeping the two in agreement. A parallel night-prefixed set repeats many day values for
 * the overnight period.
 */
package com.weather.weatherkit.data.client

/**
 * DailySummary is nested without inner, so it can be built without a Timeline and keeps no
 * reference to one. It is not a data class, so two summaries with equal values still compare
 * unequal.
 */
class Timeline : WeatherClientData {

// Daily forecast values, exposed as read-only properties.
class DailySummary(
    val forecastValidTimeLocal: String?,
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
    val qpfInches: Double?,
    val qpfMillimeters: Double?,
    val qpfSnowInches: Double?,
    val qpfSnowCentimeters: Double?,
    val dayWxPhraseLong: String?,
    val dayWxPhraseShort: String?,
    val dayWindPhrase: String?,
    val dayWindSpeedMilesPerHour: Double?,
    val dayWindSpeedKilometersPerHour: Double?,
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

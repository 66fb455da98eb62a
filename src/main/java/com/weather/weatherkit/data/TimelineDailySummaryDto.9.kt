/*
 * Holds one day of a forecast timeline as decoded data. It has a whole-day block with valid time,
 * weekday, sun and moon times, lunar phase, temperature extremes and precipitation totals, then
 * two matching blocks of fields, one prefixed day and one prefixed night. Most quantities arrive
 * twice, in imperial and in metric units: Fahrenheit and Celsius, inches and millimeters or
 * centimeters, miles and kilometers per hour, and separate narratives. Both values are stored as
 * given, and neither is computed from the other. Every value is nullable, and the class has no
 * methods, so the constructor alone defines the record.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin builds the serializer from the primary constructor and matches
 * input keys to parameter names exactly, so renaming a parameter changes the key it reads. No
 * parameter has a default value, so under the library's default rules a missing key makes decoding
 * fail even though the type is nullable. An explicit null in the input decodes to null.
 */
@Serializable
class TimelineDailySummaryDto(
    private val forecastValidTimeLocal: String?,
    private val dayOfWeek: String?,
    private val narrativeImperial: String?,
    private val narrativeMetric: String?,
    private val sunrise: String?,
    private val sunset: String?,
    private val moonrise: String?,
    private val moonset: String?,
    private val lunarPhase: String?,
    private val lunarPhaseCode: String?,
    private val lunarPhaseDay: Int?,
    private val temperatureMaxFahrenheit: Double?,
    private val temperatureMaxCelsius: Double?,
    private val temperatureMinFahrenheit: Double?,
    private val temperatureMinCelsius: Double?,
    private val calendarDayTemperatureMaxFahrenheit: Double?,
    private val calendarDayTemperatureMaxCelsius: Double?,
    private val calendarDayTemperatureMinFahrenheit: Double?,
    private val calendarDayTemperatureMinCelsius: Double?,
    private val qpfInches: Double?,
    private val qpfMillimeters: Double?,
    private val qpfSnowInches: Double?,
    private val qpfSnowCentimeters: Double?,
    private val dayIconCode: Int?,
    private val dayIconCodeExtend: Int?,
    private val dayWxPhraseLong: String?,
    private val dayWxPhraseShort: String?,
    private val dayNarrativeImperial: String?,
    private val dayNarrativeMetric: String?,
    private val dayTemperatureFahrenheit: Double?,
    private val dayTemperatureCelsius: Double?,
    private val dayTemperatureHeatIndexFahrenheit: Double?,
    private val dayTemperatureHeatIndexCelsius: Double?,
    private val dayTemperatureWindChillFahrenheit: Double?,
    private val dayTemperatureWindChillCelsius: Double?,
    private val dayCloudCover: Int?,
    private val dayPrecipChance: Int?,
    private val dayPrecipType: String?,
    private val dayQpfInches: Double?,
    private val dayQpfMillimeters: Double?,
    private val daySnowQpfInches: Double?,
    private val daySnowQpfCentimeters: Double?,
    private val dayRelativeHumidity: Int?,
    private val dayUvIndex: Int?,
    private val dayUvDescription: String?,
    private val dayThunderIndex: Int?,
    private val dayThunderCategory: String?,
    private val dayWindDirection: Int?,
    private val dayWindDirectionCardinal: String?,
    private val dayWindPhrase: String?,
    private val dayWindSpeedMilesPerHour: Double?,
    private val dayWindSpeedKilometersPerHour: Double?,
    private val dayQualifierPhrase: String?,
    private val daySnowRange: String?,
    private val nightIconCode: Int?,
    private val nightIconCodeExtend: Int?,
    private val nightWxPhraseLong: String?,
    private val nightWxPhraseShort: String?,
    private val nightNarrativeImperial: String?,
    private val nightNarrativeMetric: String?,
    private val nightTemperatureFahrenheit: Double?,
    private val nightTemperatureCelsius: Double?,
    private val nightTemperatureHeatIndexFahrenheit: Double?,
    private val nightTemperatureHeatIndexCelsius: Double?,
    private val nightTemperatureWindChillFahrenheit: Double?,
    private val nightTemperatureWindChillCelsius: Double?,
    private val nightCloudCover: Int?,
    private val nightPrecipChance: Int?,
    private val nightPrecipType: String?,
    private val nightQpfInches: Double?,
    private val nightQpfMillimeters: Double?,
    private val nightSnowQpfInches: Double?,
    private val nightSnowQpfCentimeters: Double?,
    private val nightRelativeHumidity: Int?,
    private val nightUvIndex: Int?,
    private val nightUvDescription: String?,
    private val nightThunderIndex: Int?,
    private val nightThunderCategory: String?,
    private val nightWindDirection: Int?,
    private val nightWindDirectionCardinal: String?,
    private val nightWindPhrase: String?,
    private val nightWindSpeedMilesPerHour: Double?,
    private val nightWindSpeedKilometersPerHour: Double?,
    private val nightQualifierPhrase: String?,
    private val nightSnowRange: String?,
) {
}

/*
 * Holds one day of a timeline forecast as decoded from JSON with kotlinx.serialization, keeping
 * the values exactly as received, with no conversion or checking. Fields come in three groups:
 * whole-day values (dates, narratives, sun and moon times, lunar phase, temperature extremes,
 * precipitation totals), then a day-part block and a night-part block with the same layout. Most
 * measures appear twice, once per unit system, and each copy is stored on its own, so the two
 * copies are never derived from one another. Times and dates stay as raw strings and are never
 * parsed here.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimelineDailySummaryDto(
    @SerialName("forecastValidTimeLocal")
    private val forecastValidTimeLocal: String? = null,
    @SerialName("dayOfWeek")
    private val dayOfWeek: String? = null,
    @SerialName("narrativeImperial")
    private val narrativeImperial: String? = null,
    @SerialName("narrativeMetric")
    private val narrativeMetric: String? = null,
    @SerialName("sunrise")
    private val sunrise: String? = null,
    @SerialName("sunset")
    private val sunset: String? = null,
    @SerialName("moonrise")
    private val moonrise: String? = null,
    @SerialName("moonset")
    private val moonset: String? = null,
    @SerialName("lunarPhase")
    private val lunarPhase: String? = null,
    @SerialName("lunarPhaseCode")
    private val lunarPhaseCode: String? = null,
    @SerialName("lunarPhaseDay")
    private val lunarPhaseDay: Int? = null,
    @SerialName("temperatureMaxImperial")
    private val temperatureMaxFahrenheit: Double? = null,
    @SerialName("temperatureMaxMetric")
    private val temperatureMaxCelsius: Double? = null,
    @SerialName("temperatureMinImperial")
    private val temperatureMinFahrenheit: Double? = null,
    @SerialName("temperatureMinMetric")
    private val temperatureMinCelsius: Double? = null,
    @SerialName("calendarDayTemperatureMaxImperial")
    private val calendarDayTemperatureMaxFahrenheit: Double? = null,
    @SerialName("calendarDayTemperatureMaxMetric")
    private val calendarDayTemperatureMaxCelsius: Double? = null,
    @SerialName("calendarDayTemperatureMinImperial")
    private val calendarDayTemperatureMinFahrenheit: Double? = null,
    @SerialName("calendarDayTemperatureMinMetric")
    private val calendarDayTemperatureMinCelsius: Double? = null,

    @SerialName("qpfImperial")
    private val qpfInches: Double? = null,
    @SerialName("qpfMetric")
    private val qpfMillimeters: Double? = null,
    @SerialName("qpfSnowImperial")
    private val qpfSnowInches: Double? = null,
    @SerialName("qpfSnowMetric")
    private val qpfSnowCentimeters: Double? = null,
    @SerialName("dayIconCode")
    private val dayIconCode: Int? = null,
    @SerialName("dayIconCodeExtend")
    private val dayIconCodeExtend: Int? = null,
    @SerialName("dayWxPhraseLong")
    private val dayWxPhraseLong: String? = null,
    @SerialName("dayWxPhraseShort")
    private val dayWxPhraseShort: String? = null,
    @SerialName("dayNarrativeImperial")
    private val dayNarrativeImperial: String? = null,
    @SerialName("dayNarrativeMetric")
    private val dayNarrativeMetric: String? = null,
    @SerialName("dayTemperatureImperial")
    private val dayTemperatureFahrenheit: Double? = null,
    @SerialName("dayTemperatureMetric")
    private val dayTemperatureCelsius: Double? = null,
    @SerialName("dayTemperatureHeatIndexImperial")
    private val dayTemperatureHeatIndexFahrenheit: Double? = null,
    @SerialName("dayTemperatureHeatIndexMetric")
    private val dayTemperatureHeatIndexCelsius: Double? = null,
    @SerialName("dayTemperatureWindChillImperial")
    private val dayTemperatureWindChillFahrenheit: Double? = null,
    @SerialName("dayTemperatureWindChillMetric")
    private val dayTemperatureWindChillCelsius: Double? = null,
    @SerialName("dayCloudCover")
    private val dayCloudCover: Int? = null,
    @SerialName("dayPrecipChance")
    private val dayPrecipChance: Int? = null,
    @SerialName("dayPrecipType")
    private val dayPrecipType: String? = null,
    @SerialName("dayQpfImperial")
    private val dayQpfInches: Double? = null,
    @SerialName("dayQpfMetric")
    private val dayQpfMillimeters: Double? = null,
    @SerialName("daySnowQpfImperial")
    private val daySnowQpfInches: Double? = null,
    @SerialName("daySnowQpfMetric")
    private val daySnowQpfCentimeters: Double? = null,
    @SerialName("dayRelativeHumidity")
    private val dayRelativeHumidity: Int? = null,
    @SerialName("dayUvIndex")
    private val dayUvIndex: Int? = null,
    @SerialName("dayUvDescription")
    private val dayUvDescription: String? = null,
    @SerialName("dayThunderIndex")
    private val dayThunderIndex: Int? = null,
    @SerialName("dayThunderCategory")
    private val dayThunderCategory: String? = null,
    @SerialName("dayWindDirection")
    private val dayWindDirection: Int? = null,
    @SerialName("dayWindDirectionCardinal")
    private val dayWindDirectionCardinal: String? = null,
    @SerialName("dayWindPhrase")
    private val dayWindPhrase: String? = null,
    @SerialName("dayWindSpeedImperial")
    private val dayWindSpeedMilesPerHour: Double? = null,
    @SerialName("dayWindSpeedMetric")
    private val dayWindSpeedKilometersPerHour: Double? = null,
    @SerialName("dayQualifierPhrase")
    private val dayQualifierPhrase: String? = null,
    @SerialName("daySnowRange")
    private val daySnowRange: String? = null,

    @SerialName("nightIconCode")
    private val nightIconCode: Int? = null,
    @SerialName("nightIconCodeExtend")
    private val nightIconCodeExtend: Int? = null,
    @SerialName("nightWxPhraseLong")
    private val nightWxPhraseLong: String? = null,
    @SerialName("nightWxPhraseShort")
    private val nightWxPhraseShort: String? = null,
    @SerialName("nightNarrativeImperial")
    private val nightNarrativeImperial: String? = null,
    @SerialName("nightNarrativeMetric")
    private val nightNarrativeMetric: String? = null,
    @SerialName("nightTemperatureImperial")
    private val nightTemperatureFahrenheit: Double? = null,
    @SerialName("nightTemperatureMetric")
    private val nightTemperatureCelsius: Double? = null,
    @SerialName("nightTemperatureHeatIndexImperial")
    private val nightTemperatureHeatIndexFahrenheit: Double? = null,
    @SerialName("nightTemperatureHeatIndexMetric")
    private val nightTemperatureHeatIndexCelsius: Double? = null,
    @SerialName("nightTemperatureWindChillImperial")
    private val nightTemperatureWindChillFahrenheit: Double? = null,
    @SerialName("nightTemperatureWindChillMetric")
    private val nightTemperatureWindChillCelsius: Double? = null,
    @SerialName("nightCloudCover")
    private val nightCloudCover: Int? = null,
    @SerialName("nightPrecipChance")
    private val nightPrecipChance: Int? = null,
    @SerialName("nightPrecipType")
    private val nightPrecipType: String? = null,
    @SerialName("nightQpfImperial")
    private val nightQpfInches: Double? = null,
    @SerialName("nightQpfMetric")
    private val nightQpfMillimeters: Double? = null,
    @SerialName("nightSnowQpfImperial")
    private val nightSnowQpfInches: Double? = null,
    @SerialName("nightSnowQpfMetric")
    private val nightSnowQpfCentimeters: Double? = null,
    @SerialName("nightRelativeHumidity")
    private val nightRelativeHumidity: Int? = null,
    @SerialName("nightUvIndex")
    private val nightUvIndex: Int? = null,
    @SerialName("nightUvDescription")
    private val nightUvDescription: String? = null,
    @SerialName("nightThunderIndex")
    private val nightThunderIndex: Int? = null,
    @SerialName("nightThunderCategory")
    private val nightThunderCategory: String? = null,
    @SerialName("nightWindDirection")
    private val nightWindDirection: Int? = null,
    @SerialName("nightWindDirectionCardinal")
    private val nightWindDirectionCardinal: String? = null,
    @SerialName("nightWindPhrase")
    private val nightWindPhrase: String? = null,
    @SerialName("nightWindSpeedImperial")
    private val nightWindSpeedMilesPerHour: Double? = null,
    @SerialName("nightWindSpeedMetric")
    private val nightWindSpeedKilometersPerHour: Double? = null,
    @SerialName("nightQualifierPhrase")
    private val nightQualifierPhrase: String? = null,
    @SerialName("nightSnowRange")
    private val nightSnowRange: String? = null,
)

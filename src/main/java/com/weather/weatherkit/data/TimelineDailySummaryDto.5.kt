/*
 * Holds one day's forecast summary decoded through kotlinx.serialization: sun and moon times,
 * lunar phase, daily extremes and precipitation, then parallel day and night blocks of weather
 * phrases, temperatures, humidity, UV, thunder and wind. Most measurements come as imperial and
 * metric pairs side by side, so a reader picks a unit by choosing a field rather than converting.
 * The class has no logic and only carries decoded values to whatever reads them.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so a JSON null decodes to null, but an absent key
 * still fails decoding unless the Json configuration allows missing nullable fields. As a plain
 * class rather than a data class, instances compare by identity and get no generated copy or
 * toString. Times such as sunrise stay raw strings, and any parsing is left to the reader.
 */
@Serializable
class TimelineDailySummaryDto(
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
    val dayTemperatureFahrenheit: Double?,
    val dayTemperatureCelsius: Double?,
    val dayTemperatureHeatIndexFahrenheit: Double?,
    val dayTemperatureHeatIndexCelsius: Double?,
    val dayTemperatureWindChillFahrenheit: Double?,
    val dayTemperatureWindChillCelsius: Double?,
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
    val nightSnowRange: String?,
)

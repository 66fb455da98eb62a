/*
 * Holds one day of a forecast timeline as a flat, immutable record decoded from JSON with
 * kotlinx.serialization. Most measurements appear twice, once per unit system. The class keeps
 * both values as sent and never converts between them, so a caller must pick the field that
 * matches its unit setting. Fields fall into whole-day values, then a day-period group and a
 * night-period group with matching names. Every property is nullable with a null default, so a
 * payload that leaves out any key still decodes, and callers must handle null for each value. The
 * class does no validation or range checking, so numbers and codes arrive exactly as the source
 * delivered them.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer from the constructor parameters. Without SerialName
 * annotations, JSON keys must match the property names exactly. Because every parameter has a
 * default, an absent key yields null instead of a MissingFieldException. With Json's default
 * encodeDefaults setting, properties still equal to their null default are left out when encoding,
 * so a decode-then-encode round trip drops them rather than writing explicit nulls. As a data
 * class, its generated equals, hashCode and copy cover every constructor property. Two summaries
 * are therefore equal only when all fields match, including both unit variants and both period
 * groups.
 */
@Serializable
data class TimelineDailySummaryDto(
    val forecastValidTimeLocal: String? = null,
    val dayOfWeek: String? = null,
    val narrativeImperial: String? = null,
    val narrativeMetric: String? = null,
    val sunrise: String? = null,
    val sunset: String? = null,
    val moonrise: String? = null,
    val moonset: String? = null,
    val lunarPhase: String? = null,
    val lunarPhaseCode: String? = null,
    val lunarPhaseDay: Int? = null,
    val temperatureMaxFahrenheit: Double? = null,
    val temperatureMaxCelsius: Double? = null,
    val temperatureMinFahrenheit: Double? = null,
    val temperatureMinCelsius: Double? = null,
    val calendarDayTemperatureMaxFahrenheit: Double? = null,
    val calendarDayTemperatureMaxCelsius: Double? = null,
    val calendarDayTemperatureMinFahrenheit: Double? = null,
    val calendarDayTemperatureMinCelsius: Double? = null,
    val qpfInches: Double? = null,
    val qpfMillimeters: Double? = null,
    val qpfSnowInches: Double? = null,
    val qpfSnowCentimeters: Double? = null,
    val dayIconCode: Int? = null,
    val dayIconCodeExtend: Int? = null,
    val dayWxPhraseLong: String? = null,
    val dayWxPhraseShort: String? = null,
    val dayNarrativeImperial: String? = null,
    val dayNarrativeMetric: String? = null,
    val dayTemperatureFahrenheit: Double? = null,
    val dayTemperatureCelsius: Double? = null,
    val dayTemperatureHeatIndexFahrenheit: Double? = null,
    val dayTemperatureHeatIndexCelsius: Double? = null,
    val dayTemperatureWindChillFahrenheit: Double? = null,
    val dayTemperatureWindChillCelsius: Double? = null,
    val dayCloudCover: Int? = null,
    val dayPrecipChance: Int? = null,
    val dayPrecipType: String? = null,
    val dayQpfInches: Double? = null,
    val dayQpfMillimeters: Double? = null,
    val daySnowQpfInches: Double? = null,
    val daySnowQpfCentimeters: Double? = null,
    val dayRelativeHumidity: Int? = null,
    val dayUvIndex: Int? = null,
    val dayUvDescription: String? = null,
    val dayThunderIndex: Int? = null,
    val dayThunderCategory: String? = null,
    val dayWindDirection: Int? = null,
    val dayWindDirectionCardinal: String? = null,
    val dayWindPhrase: String? = null,
    val dayWindSpeedMilesPerHour: Double? = null,
    val dayWindSpeedKilometersPerHour: Double? = null,
    val dayQualifierPhrase: String? = null,
    val daySnowRange: String? = null,
    val nightIconCode: Int? = null,
    val nightIconCodeExtend: Int? = null,
    val nightWxPhraseLong: String? = null,
    val nightWxPhraseShort: String? = null,
    val nightNarrativeImperial: String? = null,
    val nightNarrativeMetric: String? = null,
    val nightTemperatureFahrenheit: Double? = null,
    val nightTemperatureCelsius: Double? = null,
    val nightTemperatureHeatIndexFahrenheit: Double? = null,
    val nightTemperatureHeatIndexCelsius: Double? = null,
    val nightTemperatureWindChillFahrenheit: Double? = null,
    val nightTemperatureWindChillCelsius: Double? = null,
    val nightCloudCover: Int? = null,
    val nightPrecipChance: Int? = null,
    val nightPrecipType: String? = null,
    val nightQpfInches: Double? = null,
    val nightQpfMillimeters: Double? = null,
    val nightSnowQpfInches: Double? = null,
    val nightSnowQpfCentimeters: Double? = null,
    val nightRelativeHumidity: Int? = null,
    val nightUvIndex: Int? = null,
    val nightUvDescription: String? = null,
    val nightThunderIndex: Int? = null,
    val nightThunderCategory: String? = null,
    val nightWindDirection: Int? = null,
    val nightWindDirectionCardinal: String? = null,
    val nightWindPhrase: String? = null,
    val nightWindSpeedMilesPerHour: Double? = null,
    val nightWindSpeedKilometersPerHour: Double? = null,
    val nightQualifierPhrase: String? = null,
    val nightSnowRange: String? = null,
) {
    // Replaces the generated data-class toString with a string built by hand from templates. A
    // null field prints as the text null, and a Double prints through its own toString, for
    // example 72.0 rather than 72. The segments follow the order of declaration: whole-day, then
    // day, then night. This keeps related values together when the output is read in logs. The
    // labels are written by hand, so adding, renaming or removing a constructor property means
    // editing this string too. Otherwise the printed names and values stop matching the real
    // fields.
    override fun toString(): String =
        "TimelineDailySummaryDto(forecastValidTimeLocal=$forecastValidTimeLocal, dayOfWeek=$dayOfWeek, " +
            "narrativeImperial=$narrativeImperial, narrativeMetric=$narrativeMetric, " +
            "sunrise=$sunrise, sunset=$sunset, moonrise=$moonrise, moonset=$moonset, " +
            "lunarPhase=$lunarPhase, lunarPhaseCode=$lunarPhaseCode, lunarPhaseDay=$lunarPhaseDay, " +
            "temperatureMaxFahrenheit=$temperatureMaxFahrenheit, temperatureMaxCelsius=$temperatureMaxCelsius, " +
            "temperatureMinFahrenheit=$temperatureMinFahrenheit, temperatureMinCelsius=$temperatureMinCelsius, " +
            "calendarDayTemperatureMaxFahrenheit=$calendarDayTemperatureMaxFahrenheit, calendarDayTemperatureMaxCelsius=$calendarDayTemperatureMaxCelsius, " +
            "calendarDayTemperatureMinFahrenheit=$calendarDayTemperatureMinFahrenheit, calendarDayTemperatureMinCelsius=$calendarDayTemperatureMinCelsius, " +
            "qpfInches=$qpfInches, qpfMillimeters=$qpfMillimeters, qpfSnowInches=$qpfSnowInches, qpfSnowCentimeters=$qpfSnowCentimeters, " +
            "dayIconCode=$dayIconCode, dayIconCodeExtend=$dayIconCodeExtend, dayWxPhraseLong=$dayWxPhraseLong, dayWxPhraseShort=$dayWxPhraseShort, " +
            "dayNarrativeImperial=$dayNarrativeImperial, dayNarrativeMetric=$dayNarrativeMetric, " +
            "dayTemperatureFahrenheit=$dayTemperatureFahrenheit, dayTemperatureCelsius=$dayTemperatureCelsius, " +
            "dayTemperatureHeatIndexFahrenheit=$dayTemperatureHeatIndexFahrenheit, dayTemperatureHeatIndexCelsius=$dayTemperatureHeatIndexCelsius, " +
            "dayTemperatureWindChillFahrenheit=$dayTemperatureWindChillFahrenheit, dayTemperatureWindChillCelsius=$dayTemperatureWindChillCelsius, " +
            "dayCloudCover=$dayCloudCover, dayPrecipChance=$dayPrecipChance, dayPrecipType=$dayPrecipType, " +
            "dayQpfInches=$dayQpfInches, dayQpfMillimeters=$dayQpfMillimeters, daySnowQpfInches=$daySnowQpfInches, daySnowQpfCentimeters=$daySnowQpfCentimeters, " +
            "dayRelativeHumidity=$dayRelativeHumidity, dayUvIndex=$dayUvIndex, dayUvDescription=$dayUvDescription, " +
            "dayThunderIndex=$dayThunderIndex, dayThunderCategory=$dayThunderCategory, " +
            "dayWindDirection=$dayWindDirection, dayWindDirectionCardinal=$dayWindDirectionCardinal, dayWindPhrase=$dayWindPhrase, " +
            "dayWindSpeedMilesPerHour=$dayWindSpeedMilesPerHour, dayWindSpeedKilometersPerHour=$dayWindSpeedKilometersPerHour, " +
            "dayQualifierPhrase=$dayQualifierPhrase, daySnowRange=$daySnowRange, " +
            "nightIconCode=$nightIconCode, nightIconCodeExtend=$nightIconCodeExtend, nightWxPhraseLong=$nightWxPhraseLong, " +
            "nightWxPhraseShort=$nightWxPhraseShort, nightNarrativeImperial=$nightNarrativeImperial, nightNarrativeMetric=$nightNarrativeMetric, " +
            "nightTemperatureFahrenheit=$nightTemperatureFahrenheit, nightTemperatureCelsius=$nightTemperatureCelsius, " +
            "nightTemperatureHeatIndexFahrenheit=$nightTemperatureHeatIndexFahrenheit, nightTemperatureHeatIndexCelsius=$nightTemperatureHeatIndexCelsius, " +
            "nightTemperatureWindChillFahrenheit=$nightTemperatureWindChillFahrenheit, nightTemperatureWindChillCelsius=$nightTemperatureWindChillCelsius, " +
            "nightCloudCover=$nightCloudCover, nightPrecipChance=$nightPrecipChance, nightPrecipType=$nightPrecipType, " +
            "nightQpfInches=$nightQpfInches, nightQpfMillimeters=$nightQpfMillimeters, nightSnowQpfInches=$nightSnowQpfInches, nightSnowQpfCentimeters=$nightSnowQpfCentimeters, " +
            "nightRelativeHumidity=$nightRelativeHumidity, nightUvIndex=$nightUvIndex, nightUvDescription=$nightUvDescription, " +
            "nightThunderIndex=$nightThunderIndex, nightThunderCategory=$nightThunderCategory, " +
            "nightWindDirection=$nightWindDirection, nightWindDirectionCardinal=$nightWindDirectionCardinal, nightWindPhrase=$nightWindPhrase, " +
            "nightWindSpeedMilesPerHour=$nightWindSpeedMilesPerHour, nightWindSpeedKilometersPerHour=$nightWindSpeedKilometersPerHour, " +
            "nightQualifierPhrase=$nightQualifierPhrase, nightSnowRange=$nightSnowRange)"
}

/*
 * Holds one day of a timeline forecast as a kotlinx-serializable data class whose nullable
 * constructor properties carry the date, sun and moon times, lunar phase, temperatures,
 * precipitation, and separate day and night condition sets, most of them given in both imperial
 * and metric units. Every property is nullable, so an explicit null in the input decodes without
 * error. Only a few properties are public, and the rest can be read only inside this class.
 * hashCode is written by hand, while equals, toString and copy are still generated from the same
 * property list, so the two must stay in step.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * DTO for a daily forecast summary.
 */
@Serializable
data class TimelineDailySummaryDto(
    // Forecast date
    private val forecastValidTimeLocal: String?,
    val dayOfWeek: String?,
    private val narrativeImperial: String?,
    private val narrativeMetric: String?,

    // Sun and moon
    private val sunrise: String?,
    private val sunset: String?,
    private val moonrise: String?,
    private val moonset: String?,

    // Lunar phase
    private val lunarPhase: String?,
    private val lunarPhaseCode: String?,
    private val lunarPhaseDay: Int?,

    // Temperatures
    private val temperatureMaxFahrenheit: Double?,
    private val temperatureMaxCelsius: Double?,
    private val temperatureMinFahrenheit: Double?,
    private val temperatureMinCelsius: Double?,

    // Calendar day temperatures
    val calendarDayTemperatureMaxFahrenheit: Double?,
    val calendarDayTemperatureMaxCelsius: Double?,
    val calendarDayTemperatureMinFahrenheit: Double?,
    val calendarDayTemperatureMinCelsius: Double?,
    // Precipitation
    private val qpfInches: Double?,
    private val qpfMillimeters: Double?,
    private val qpfSnowInches: Double?,
    private val qpfSnowCentimeters: Double?,

    // Day Forecast Conditions
    // Icon
    val dayIconCode: Int?,
    val dayIconCodeExtend: Int?,
    // Text summary
    private val dayWxPhraseLong: String?,
    private val dayWxPhraseShort: String?,
    val dayNarrativeImperial: String?,
    val dayNarrativeMetric: String?,
    // Conditions
    private val dayTemperatureFahrenheit: Double?,
    private val dayTemperatureCelsius: Double?,
    private val dayTemperatureHeatIndexFahrenheit: Double?,
    private val dayTemperatureHeatIndexCelsius: Double?,
    private val dayTemperatureWindChillFahrenheit: Double?,
    private val dayTemperatureWindChillCelsius: Double?,
    val dayCloudCover: Int?,
    val dayPrecipChance: Int?,
    val dayPrecipType: String?,
    val dayQpfInches: Double?,
    val dayQpfMillimeters: Double?,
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
    val dayQualifierPhrase: String?,
    private val daySnowRange: String?,

    // Night Forecast Conditions
    // Icon
    private val nightIconCode: Int?,
    private val nightIconCodeExtend: Int?,
    // Text summary
    private val nightWxPhraseLong: String?,
    private val nightWxPhraseShort: String?,
    private val nightNarrativeImperial: String?,
    private val nightNarrativeMetric: String?,
    // Conditions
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

    // Folds the hash of every constructor property, in declaration order, into one Int using the
    // usual multiply-by-31 scheme. It covers the same properties that the generated equals
    // compares, so equal instances always hash alike. A new constructor property is picked up by
    // equals automatically but not here unless a line is added. Leaving it out keeps the contract
    // intact but makes instances that differ only in that field collide.
    override fun hashCode(): Int {
        // Seeds the fold with the first property. hashCode on a nullable receiver gives 0 for
        // null, so a null here starts result at 0 instead of throwing.
        var result = forecastValidTimeLocal.hashCode()
        // Each step multiplies the running value by 31 before adding the next hash, so position
        // matters. With hashes 1 and 2 in the first two fields the result is 31 * 1 + 2 = 33, but
        // with the values swapped it is 31 * 2 + 1 = 63. Int overflow wraps silently, which is
        // harmless for hashing.
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + narrativeImperial.hashCode()
        result = 31 * result + narrativeMetric.hashCode()
        result = 31 * result + sunrise.hashCode()
        result = 31 * result + sunset.hashCode()
        result = 31 * result + moonrise.hashCode()
        result = 31 * result + moonset.hashCode()
        result = 31 * result + lunarPhase.hashCode()
        result = 31 * result + lunarPhaseCode.hashCode()
        // An Int? property hashes to its own value when present and to 0 when null, so a null
        // lunarPhaseDay and a lunarPhaseDay of 0 add the same amount here. Only the other fields
        // can tell those two cases apart.
        result = 31 * result + lunarPhaseDay.hashCode()
        // Double values hash from their bit pattern, so 0.0 and -0.0 give different hashes. This
        // matches boxed Double equality, which the generated equals uses for these Double?
        // properties, so equal and hashCode still agree.
        result = 31 * result + temperatureMaxFahrenheit.hashCode()
        result = 31 * result + temperatureMaxCelsius.hashCode()
        result = 31 * result + temperatureMinFahrenheit.hashCode()
        result = 31 * result + temperatureMinCelsius.hashCode()
        // The calendar-day extremes are hashed separately from the plain max and min above. Two
        // days with the same forecast max and min but different calendar-day values therefore
        // usually hash differently.
        result = 31 * result + calendarDayTemperatureMaxFahrenheit.hashCode()
        result = 31 * result + calendarDayTemperatureMaxCelsius.hashCode()
        result = 31 * result + calendarDayTemperatureMinFahrenheit.hashCode()
        result = 31 * result + calendarDayTemperatureMinCelsius.hashCode()
        result = 31 * result + qpfInches.hashCode()
        result = 31 * result + qpfMillimeters.hashCode()
        result = 31 * result + qpfSnowInches.hashCode()
        result = 31 * result + qpfSnowCentimeters.hashCode()
        // From here through daySnowRange the order follows the day block of the constructor
        // exactly. Keeping the two lists in the same order makes a missing or extra property easy
        // to spot when the class changes.
        result = 31 * result + dayIconCode.hashCode()
        result = 31 * result + dayIconCodeExtend.hashCode()
        result = 31 * result + dayWxPhraseLong.hashCode()
        result = 31 * result + dayWxPhraseShort.hashCode()
        result = 31 * result + dayNarrativeImperial.hashCode()
        result = 31 * result + dayNarrativeMetric.hashCode()
        result = 31 * result + dayTemperatureFahrenheit.hashCode()
        result = 31 * result + dayTemperatureCelsius.hashCode()
        result = 31 * result + dayTemperatureHeatIndexFahrenheit.hashCode()
        result = 31 * result + dayTemperatureHeatIndexCelsius.hashCode()
        result = 31 * result + dayTemperatureWindChillFahrenheit.hashCode()
        result = 31 * result + dayTemperatureWindChillCelsius.hashCode()
        // Cloud cover, precipitation chance and humidity are Int? and hash to their value, while
        // the phrase and type fields are String? and hash by content. A day with all of these null
        // adds 0 at each step.
        result = 31 * result + dayCloudCover.hashCode()
        result = 31 * result + dayPrecipChance.hashCode()
        result = 31 * result + dayPrecipType.hashCode()
        result = 31 * result + dayQpfInches.hashCode()
        result = 31 * result + dayQpfMillimeters.hashCode()
        result = 31 * result + daySnowQpfInches.hashCode()
        result = 31 * result + daySnowQpfCentimeters.hashCode()
        result = 31 * result + dayRelativeHumidity.hashCode()
        result = 31 * result + dayUvIndex.hashCode()
        result = 31 * result + dayUvDescription.hashCode()
        result = 31 * result + dayThunderIndex.hashCode()
        result = 31 * result + dayThunderCategory.hashCode()
        result = 31 * result + dayWindDirection.hashCode()
        result = 31 * result + dayWindDirectionCardinal.hashCode()
        result = 31 * result + dayWindPhrase.hashCode()
        result = 31 * result + dayWindSpeedMilesPerHour.hashCode()
        result = 31 * result + dayWindSpeedKilometersPerHour.hashCode()
        result = 31 * result + dayQualifierPhrase.hashCode()
        result = 31 * result + daySnowRange.hashCode()
        // The night block repeats the day block's properties in the same order. Identical day and
        // night values still land at different positions in the fold, so they do not cancel or
        // merge into the same hash.
        result = 31 * result + nightIconCode.hashCode()
        result = 31 * result + nightIconCodeExtend.hashCode()
        result = 31 * result + nightWxPhraseLong.hashCode()
        result = 31 * result + nightWxPhraseShort.hashCode()
        result = 31 * result + nightNarrativeImperial.hashCode()
        result = 31 * result + nightNarrativeMetric.hashCode()
        result = 31 * result + nightTemperatureFahrenheit.hashCode()
        result = 31 * result + nightTemperatureCelsius.hashCode()
        result = 31 * result + nightTemperatureHeatIndexFahrenheit.hashCode()
        result = 31 * result + nightTemperatureHeatIndexCelsius.hashCode()
        result = 31 * result + nightTemperatureWindChillFahrenheit.hashCode()
        result = 31 * result + nightTemperatureWindChillCelsius.hashCode()
        result = 31 * result + nightCloudCover.hashCode()
        result = 31 * result + nightPrecipChance.hashCode()
        result = 31 * result + nightPrecipType.hashCode()
        result = 31 * result + nightQpfInches.hashCode()
        result = 31 * result + nightQpfMillimeters.hashCode()
        result = 31 * result + nightSnowQpfInches.hashCode()
        result = 31 * result + nightSnowQpfCentimeters.hashCode()
        result = 31 * result + nightRelativeHumidity.hashCode()
        result = 31 * result + nightUvIndex.hashCode()
        result = 31 * result + nightUvDescription.hashCode()
        result = 31 * result + nightThunderIndex.hashCode()
        result = 31 * result + nightThunderCategory.hashCode()
        result = 31 * result + nightWindDirection.hashCode()
        result = 31 * result + nightWindDirectionCardinal.hashCode()
        result = 31 * result + nightWindPhrase.hashCode()
        result = 31 * result + nightWindSpeedMilesPerHour.hashCode()
        result = 31 * result + nightWindSpeedKilometersPerHour.hashCode()
        result = 31 * result + nightQualifierPhrase.hashCode()
        // The last constructor property closes the fold. If every property is null, each step
        // computes 31 * 0 + 0, so an all-null instance always hashes to 0.
        result = 31 * result + nightSnowRange.hashCode()
        // Returns the folded value as is, with no extra mixing, so hash quality depends only on
        // the per-field hashes and the factor 31.
        return result
    }
}

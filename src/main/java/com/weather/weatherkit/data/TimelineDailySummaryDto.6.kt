/*
 * Holds one day of a forecast timeline as decoded from a serialized payload, with every field
 * optional, and gives it a hand-written hash. kotlinx.serialization fills the constructor
 * properties by key name, and hashCode folds the fields into one Int in declaration order using
 * the usual multiply-by-31 scheme. Nothing is computed or validated on decode: times, phrases and
 * unit pairs are kept exactly as received. Instances are immutable, so an instance's hash never
 * changes after construction.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimelineDailySummaryDto(
    val forecastValidTimeLocal: String? = null,
    @SerialName("dayOfWeek") val dayOfWeek: String? = null,
    @SerialName("narrativeImperial") val narrativeImperial: String? = null,
    @SerialName("narrativeMetric") val narrativeMetric: String? = null,
    @SerialName("sunrise") val sunrise: String? = null,
    @SerialName("sunset") val sunset: String? = null,
    @SerialName("moonrise") val moonrise: String? = null,
    @SerialName("moonset") val moonset: String? = null,
    @SerialName("lunarPhase") val lunarPhase: String? = null,
    @SerialName("lunarPhaseCode") val lunarPhaseCode: String? = null,
    @SerialName("lunarPhaseDay") val lunarPhaseDay: Int? = null,
    @SerialName("temperatureMaxFahrenheit") val temperatureMaxFahrenheit: Double? = null,
    @SerialName("temperatureMaxCelsius") val temperatureMaxCelsius: Double? = null,
    @SerialName("temperatureMinFahrenheit") val temperatureMinFahrenheit: Double? = null,
    @SerialName("temperatureMinCelsius") val temperatureMinCelsius: Double? = null,
    @SerialName("calendarDayTemperatureMaxFahrenheit") val calendarDayTemperatureMaxFahrenheit: Double? = null,
    @SerialName("calendarDayTemperatureMaxCelsius") val calendarDayTemperatureMaxCelsius: Double? = null,
    @SerialName("calendarDayTemperatureMinFahrenheit") val calendarDayTemperatureMinFahrenheit: Double? = null,
    @SerialName("calendarDayTemperatureMinCelsius") val calendarDayTemperatureMinCelsius: Double? = null,
    @SerialName("qpfInches") val qpfInches: Double? = null,
    @SerialName("qpfMillimeters") val qpfMillimeters: Double? = null,
    @SerialName("qpfSnowInches") val qpfSnowInches: Double? = null,
    @SerialName("qpfSnowCentimeters") val qpfSnowCentimeters: Double? = null,
    @SerialName("dayIconCode") val dayIconCode: Int? = null,
    @SerialName("dayIconCodeExtend") val dayIconCodeExtend: Int? = null,
    @SerialName("dayWxPhraseLong") val dayWxPhraseLong: String? = null,
    @SerialName("dayWxPhraseShort") val dayWxPhraseShort: String? = null,
    @SerialName("dayNarrativeImperial") val dayNarrativeImperial: String? = null,
    @SerialName("dayNarrativeMetric") val dayNarrativeMetric: String? = null,
    @SerialName("dayTemperatureFahrenheit") val dayTemperatureFahrenheit: Double? = null,
    @SerialName("dayTemperatureCelsius") val dayTemperatureCelsius: Double? = null,
    @SerialName("dayTemperatureHeatIndexFahrenheit") val dayTemperatureHeatIndexFahrenheit: Double? = null,
    @SerialName("dayTemperatureHeatIndexCelsius") val dayTemperatureHeatIndexCelsius: Double? = null,
    @SerialName("dayTemperatureWindChillFahrenheit") val dayTemperatureWindChillFahrenheit: Double? = null,
    @SerialName("dayTemperatureWindChillCelsius") val dayTemperatureWindChillCelsius: Double? = null,
    @SerialName("dayCloudCover") val dayCloudCover: Int? = null,
    @SerialName("dayPrecipChance") val dayPrecipChance: Int? = null,
    @SerialName("dayPrecipType") val dayPrecipType: String? = null,
    @SerialName("dayQpfInches") val dayQpfInches: Double? = null,
    @SerialName("dayQpfMillimeters") val dayQpfMillimeters: Double? = null,
    @SerialName("daySnowQpfInches") val daySnowQpfInches: Double? = null,
    @SerialName("daySnowQpfCentimeters") val daySnowQpfCentimeters: Double? = null,
    @SerialName("dayRelativeHumidity") val dayRelativeHumidity: Int? = null,
    @SerialName("dayUvIndex") val dayUvIndex: Int? = null,
    @SerialName("dayUvDescription") val dayUvDescription: String? = null,
    @SerialName("dayThunderIndex") val dayThunderIndex: Int? = null,
    @SerialName("dayThunderCategory") val dayThunderCategory: String? = null,
    @SerialName("dayWindDirection") val dayWindDirection: Int? = null,
    @SerialName("dayWindDirectionCardinal") val dayWindDirectionCardinal: String? = null,
    @SerialName("dayWindPhrase") val dayWindPhrase: String? = null,
    @SerialName("dayWindSpeedMilesPerHour") val dayWindSpeedMilesPerHour: Double? = null,
    @SerialName("dayWindSpeedKilometersPerHour") val dayWindSpeedKilometersPerHour: Double? = null,
    @SerialName("dayQualifierPhrase") val dayQualifierPhrase: String? = null,
    @SerialName("daySnowRange") val daySnowRange: String? = null,
    @SerialName("nightIconCode") val nightIconCode: Int? = null,
    @SerialName("nightIconCodeExtend") val nightIconCodeExtend: Int? = null,
    @SerialName("nightWxPhraseLong") val nightWxPhraseLong: String? = null,
    @SerialName("nightWxPhraseShort") val nightWxPhraseShort: String? = null,
    @SerialName("nightNarrativeImperial") val nightNarrativeImperial: String? = null,
    @SerialName("nightNarrativeMetric") val nightNarrativeMetric: String? = null,
    @SerialName("nightTemperatureFahrenheit") val nightTemperatureFahrenheit: Double? = null,
    @SerialName("nightTemperatureCelsius") val nightTemperatureCelsius: Double? = null,
    @SerialName("nightTemperatureHeatIndexFahrenheit") val nightTemperatureHeatIndexFahrenheit: Double? = null,
    @SerialName("nightTemperatureHeatIndexCelsius") val nightTemperatureHeatIndexCelsius: Double? = null,
    @SerialName("nightTemperatureWindChillFahrenheit") val nightTemperatureWindChillFahrenheit: Double? = null,
    @SerialName("nightTemperatureWindChillCelsius") val nightTemperatureWindChillCelsius: Double? = null,
    @SerialName("nightCloudCover") val nightCloudCover: Int? = null,
    @SerialName("nightPrecipChance") val nightPrecipChance: Int? = null,
    @SerialName("nightPrecipType") val nightPrecipType: String? = null,
    @SerialName("nightQpfInches") val nightQpfInches: Double? = null,
    @SerialName("nightQpfMillimeters") val nightQpfMillimeters: Double? = null,
    @SerialName("nightSnowQpfInches") val nightSnowQpfInches: Double? = null,
    @SerialName("nightSnowQpfCentimeters") val nightSnowQpfCentimeters: Double? = null,
    @SerialName("nightRelativeHumidity") val nightRelativeHumidity: Int? = null,
    @SerialName("nightUvIndex") val nightUvIndex: Int? = null,
    @SerialName("nightUvDescription") val nightUvDescription: String? = null,
    @SerialName("nightThunderIndex") val nightThunderIndex: Int? = null,
    @SerialName("nightThunderCategory") val nightThunderCategory: String? = null,
    @SerialName("nightWindDirection") val nightWindDirection: Int? = null,
    @SerialName("nightWindDirectionCardinal") val nightWindDirectionCardinal: String? = null,
    @SerialName("nightWindPhrase") val nightWindPhrase: String? = null,
    @SerialName("nightWindSpeedMilesPerHour") val nightWindSpeedMilesPerHour: Double? = null,
    @SerialName("nightWindSpeedKilometersPerHour") val nightWindSpeedKilometersPerHour: Double? = null,
    @SerialName("nightQualifierPhrase") val nightQualifierPhrase: String? = null,
    @SerialName("nightSnowRange") val nightSnowRange: String? = null,
) {
    // Declaring hashCode in the body stops the compiler from generating one for this data class,
    // while equals, copy and toString are still generated from the constructor properties. The
    // result comes from folding each property's hash in declaration order as result = 31 * result
    // + field hash. Int arithmetic wraps on overflow without error, so the long chain gives
    // arbitrary-looking but deterministic values. Moving or removing a step changes the hash of
    // every instance.
    override fun hashCode(): Int {
        // Seeds the fold with the first property. The nullable hashCode extension returns 0 for
        // null, so a null field adds nothing, but it still takes part in the multiplication by 31
        // at every following step.
        var result = forecastValidTimeLocal.hashCode()
        // Worked example: if forecastValidTimeLocal is null and dayOfWeek is "A", whose String
        // hash is 65, result goes from 0 to 31 * 0 + 65 = 65. If narrativeImperial is also null,
        // the next step gives 31 * 65 + 0 = 2015. An instance with every field null hashes to 0.
        result = 31 * result + (dayOfWeek.hashCode())
        result = 31 * result + (narrativeImperial.hashCode())
        result = 31 * result + (narrativeMetric.hashCode())
        result = 31 * result + (sunrise.hashCode())
        result = 31 * result + (sunset.hashCode())
        result = 31 * result + (moonrise.hashCode())
        result = 31 * result + (moonset.hashCode())
        result = 31 * result + (lunarPhase.hashCode())
        result = 31 * result + (lunarPhaseCode.hashCode())
        result = 31 * result + (lunarPhaseDay.hashCode())
        // The temperature fields are Double?, whose hash is taken from the value's bit pattern, so
        // 0.0 and -0.0 add different amounts at this step.
        result = 31 * result + (temperatureMaxFahrenheit.hashCode())
        result = 31 * result + (temperatureMaxCelsius.hashCode())
        result = 31 * result + (temperatureMinFahrenheit.hashCode())
        result = 31 * result + (temperatureMinCelsius.hashCode())
        result = 31 * result + (calendarDayTemperatureMaxFahrenheit.hashCode())
        result = 31 * result + (calendarDayTemperatureMaxCelsius.hashCode())
        result = 31 * result + (calendarDayTemperatureMinFahrenheit.hashCode())
        result = 31 * result + (calendarDayTemperatureMinCelsius.hashCode())
        result = 31 * result + (qpfInches.hashCode())
        result = 31 * result + (qpfMillimeters.hashCode())
        result = 31 * result + (qpfSnowInches.hashCode())
        result = 31 * result + (qpfSnowCentimeters.hashCode())
        // Int? codes hash to the integer itself, so a dayIconCode of 26 adds exactly 26 here
        // before the later multiplications.
        result = 31 * result + (dayIconCode.hashCode())
        result = 31 * result + (dayIconCodeExtend.hashCode())
        result = 31 * result + (dayWxPhraseLong.hashCode())
        result = 31 * result + (dayWxPhraseShort.hashCode())
        result = 31 * result + (dayNarrativeImperial.hashCode())
        result = 31 * result + (dayNarrativeMetric.hashCode())
        // The day and night groups are folded in the same field order, day before night, so
        // swapping a day value with its matching night value normally changes the result.
        result = 31 * result + (dayTemperatureFahrenheit.hashCode())
        result = 31 * result + (dayTemperatureCelsius.hashCode())
        result = 31 * result + (dayTemperatureHeatIndexFahrenheit.hashCode())
        result = 31 * result + (dayTemperatureHeatIndexCelsius.hashCode())
        result = 31 * result + (dayTemperatureWindChillFahrenheit.hashCode())
        result = 31 * result + (dayTemperatureWindChillCelsius.hashCode())
        // Values such as cloud cover are hashed as plain integers with no range check, so any
        // number the payload carries is folded in like the rest.
        result = 31 * result + (dayCloudCover.hashCode())
        result = 31 * result + (dayPrecipChance.hashCode())
        result = 31 * result + (dayPrecipType.hashCode())
        result = 31 * result + (dayQpfInches.hashCode())
        result = 31 * result + (dayQpfMillimeters.hashCode())
        result = 31 * result + (daySnowQpfInches.hashCode())
        result = 31 * result + (daySnowQpfCentimeters.hashCode())
        result = 31 * result + (dayRelativeHumidity.hashCode())
        result = 31 * result + (dayUvIndex.hashCode())
        result = 31 * result + (dayUvDescription.hashCode())
        result = 31 * result + (dayThunderIndex.hashCode())
        result = 31 * result + (dayThunderCategory.hashCode())
        result = 31 * result + (dayWindDirection.hashCode())
        result = 31 * result + (dayWindDirectionCardinal.hashCode())
        result = 31 * result + (dayWindPhrase.hashCode())
        result = 31 * result + (dayWindSpeedMilesPerHour.hashCode())
        result = 31 * result + (dayWindSpeedKilometersPerHour.hashCode())
        result = 31 * result + (dayQualifierPhrase.hashCode())
        result = 31 * result + (daySnowRange.hashCode())
        // The night fields start here and run to the end. A property added to the constructor is
        // not hashed unless a matching step is added to this chain, and without that step
        // instances that differ only in that property share a hash.
        result = 31 * result + (nightIconCode.hashCode())
        result = 31 * result + (nightIconCodeExtend.hashCode())
        result = 31 * result + (nightWxPhraseLong.hashCode())
        result = 31 * result + (nightWxPhraseShort.hashCode())
        result = 31 * result + (nightNarrativeImperial.hashCode())
        result = 31 * result + (nightNarrativeMetric.hashCode())
        result = 31 * result + (nightTemperatureFahrenheit.hashCode())
        result = 31 * result + (nightTemperatureCelsius.hashCode())
        result = 31 * result + (nightTemperatureHeatIndexFahrenheit.hashCode())
        result = 31 * result + (nightTemperatureHeatIndexCelsius.hashCode())
        result = 31 * result + (nightTemperatureWindChillFahrenheit.hashCode())
        result = 31 * result + (nightTemperatureWindChillCelsius.hashCode())
        result = 31 * result + (nightCloudCover.hashCode())
        result = 31 * result + (nightPrecipChance.hashCode())
        // String fields such as precip type hash by content, so two instances decoded from
        // separate payloads with the same text give the same contribution.
        result = 31 * result + (nightPrecipType.hashCode())
        result = 31 * result + (nightQpfInches.hashCode())
        result = 31 * result + (nightQpfMillimeters.hashCode())
        result = 31 * result + (nightSnowQpfInches.hashCode())
        result = 31 * result + (nightSnowQpfCentimeters.hashCode())
        result = 31 * result + (nightRelativeHumidity.hashCode())
        result = 31 * result + (nightUvIndex.hashCode())
        result = 31 * result + (nightUvDescription.hashCode())
        result = 31 * result + (nightThunderIndex.hashCode())
        result = 31 * result + (nightThunderCategory.hashCode())
        result = 31 * result + (nightWindDirection.hashCode())
        result = 31 * result + (nightWindDirectionCardinal.hashCode())
        result = 31 * result + (nightWindPhrase.hashCode())
        result = 31 * result + (nightWindSpeedMilesPerHour.hashCode())
        result = 31 * result + (nightWindSpeedKilometersPerHour.hashCode())
        result = 31 * result + (nightQualifierPhrase.hashCode())
        result = 31 * result + (nightSnowRange.hashCode())
        // The returned value may be negative, because overflow wraps into the sign bit; hash-based
        // collections accept any Int.
        return result
    }
}

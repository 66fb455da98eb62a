/*
 * Holds one forecast period decoded from JSON, split into day and night halves plus sun, moon,
 * precipitation and thunder readings, and declares two companion types beside it. Gson fills the
 * Timeline constructor properties by matching each SerializedName key. Every key is optional, so a
 * sparse payload still decodes and missing readings stay null. DailySummary is a separate flat
 * holder whose property names spell out units, and Day is a one-method contract for anything that
 * reports an Int offset. The three types share no state, and no method here turns a Timeline into
 * a DailySummary, so their two field lists are kept in step only by hand.
 */
package com.weather.weatherkit.data.client

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can build instances through it, leaving each key absent from the payload at its null default.
 * Each SerializedName string equals its property name, so a property can be renamed without
 * breaking decoding as long as the annotation string stays the same. Most readings come in pairs,
 * a plain key and a Metric key, each nullable on its own, so dayTemp being present does not imply
 * dayTempMetric. UTC times are Int? while local times are String?. Thunder and the top-level qpf
 * keys have no day and night split. Properties are private vals and this is not a data class, so
 * instances compare by identity.
 */
class Timeline(
    @SerializedName("dayCloudCover")
    private val dayCloudCover: Int? = null,

    @SerializedName("dayIconCode")
    private val dayIconCode: Int? = null,

    @SerializedName("dayIconCodeExtend")
    private val dayIconCodeExtend: Int? = null,

    @SerializedName("dayNarrative")
    private val dayNarrative: String? = null,

    @SerializedName("dayNarrativeMetric")
    private val dayNarrativeMetric: String? = null,

    @SerializedName("dayPrecipChance")
    private val dayPrecipChance: Int? = null,

    @SerializedName("dayPrecipType")
    private val dayPrecipType: String? = null,

    @SerializedName("dayQualifierPhrase")
    private val dayQualifierPhrase: String? = null,

    @SerializedName("dayQpf")
    private val dayQpf: Double? = null,

    @SerializedName("dayQpfMetric")
    private val dayQpfMetric: Double? = null,

    @SerializedName("dayRelativeHumidity")
    private val dayRelativeHumidity: Int? = null,

    @SerializedName("daySnow")
    private val daySnow: String? = null,

    @SerializedName("daySnowMetric")
    private val daySnowMetric: String? = null,

    @SerializedName("daySnowQpf")
    private val daySnowQpf: Double? = null,

    @SerializedName("daySnowQpfMetric")
    private val daySnowQpfMetric: Double? = null,

    @SerializedName("dayTemp")
    private val dayTemp: Double? = null,

    @SerializedName("dayTempMetric")
    private val dayTempMetric: Double? = null,

    @SerializedName("dayUVIndex")
    private val dayUVIndex: Int? = null,

    @SerializedName("dayUVIndexDesc")
    private val dayUVIndexDesc: String? = null,

    @SerializedName("dayWindDirCompass")
    private val dayWindDirCompass: String? = null,

    @SerializedName("dayWindDirection")
    private val dayWindDirection: Int? = null,

    @SerializedName("dayWindPhraseLong")
    private val dayWindPhraseLong: String? = null,

    @SerializedName("dayWindSpeed")
    private val dayWindSpeed: Double? = null,

    @SerializedName("dayWindSpeedMetric")
    private val dayWindSpeedMetric: Double? = null,

    @SerializedName("dayWxPhraseLong")
    private val dayWxPhraseLong: String? = null,

    @SerializedName("dayWxPhraseShort")
    private val dayWxPhraseShort: String? = null,

    @SerializedName("expirationTimeUtc")
    private val expirationTimeUtc: Int? = null,

    @SerializedName("moonPhase")
    private val moonPhase: String? = null,

    @SerializedName("moonPhaseCode")
    private val moonPhaseCode: String? = null,

    @SerializedName("moonPhaseDay")
    private val moonPhaseDay: Int? = null,

    @SerializedName("moonriseTimeLocal")
    private val moonriseTimeLocal: String? = null,

    @SerializedName("moonriseTimeUtc")
    private val moonriseTimeUtc: Int? = null,

    @SerializedName("moonsetTimeLocal")
    private val moonsetTimeLocal: String? = null,

    @SerializedName("moonsetTimeUtc")
    private val moonsetTimeUtc: Int? = null,

    @SerializedName("nightCloudCover")
    private val nightCloudCover: Int? = null,

    @SerializedName("nightIconCode")
    private val nightIconCode: Int? = null,

    @SerializedName("nightIconCodeExtend")
    private val nightIconCodeExtend: Int? = null,

    @SerializedName("nightNarrative")
    private val nightNarrative: String? = null,

    @SerializedName("nightNarrativeMetric")
    private val nightNarrativeMetric: String? = null,

    @SerializedName("nightPrecipChance")
    private val nightPrecipChance: Int? = null,

    @SerializedName("nightPrecipType")
    private val nightPrecipType: String? = null,

    @SerializedName("nightQualifierPhrase")
    private val nightQualifierPhrase: String? = null,

    @SerializedName("nightQpf")
    private val nightQpf: Double? = null,

    @SerializedName("nightQpfMetric")
    private val nightQpfMetric: Double? = null,

    @SerializedName("nightRelativeHumidity")
    private val nightRelativeHumidity: Int? = null,

    @SerializedName("nightSnow")
    private val nightSnow: String? = null,

    @SerializedName("nightSnowMetric")
    private val nightSnowMetric: String? = null,

    @SerializedName("nightSnowQpf")
    private val nightSnowQpf: Double? = null,

    @SerializedName("nightSnowQpfMetric")
    private val nightSnowQpfMetric: Double? = null,

    @SerializedName("nightTemp")
    private val nightTemp: Double? = null,

    @SerializedName("nightTempMetric")
    private val nightTempMetric: Double? = null,

    @SerializedName("nightUVIndex")
    private val nightUVIndex: Int? = null,

    @SerializedName("nightUVIndexDesc")
    private val nightUVIndexDesc: String? = null,

    @SerializedName("nightWindDirCompass")
    private val nightWindDirCompass: String? = null,

    @SerializedName("nightWindDirection")
    private val nightWindDirection: Int? = null,

    @SerializedName("nightWindPhraseLong")
    private val nightWindPhraseLong: String? = null,

    @SerializedName("nightWindSpeed")
    private val nightWindSpeed: Double? = null,

    @SerializedName("nightWindSpeedMetric")
    private val nightWindSpeedMetric: Double? = null,

    @SerializedName("nightWxPhraseLong")
    private val nightWxPhraseLong: String? = null,

    @SerializedName("nightWxPhraseShort")
    private val nightWxPhraseShort: String? = null,

    @SerializedName("sunriseTimeLocal")
    private val sunriseTimeLocal: String? = null,

    @SerializedName("sunriseTimeUtc")
    private val sunriseTimeUtc: Int? = null,

    @SerializedName("sunsetTimeLocal")
    private val sunsetTimeLocal: String? = null,

    @SerializedName("sunsetTimeUtc")
    private val sunsetTimeUtc: Int? = null,

    @SerializedName("temperatureHeatIndex")
    private val temperatureHeatIndex: Double? = null,

    @SerializedName("temperatureHeatIndexMetric")
    private val temperatureHeatIndexMetric: Double? = null,

    @SerializedName("temperatureWindChill")
    private val temperatureWindChill: Double? = null,

    @SerializedName("temperatureWindChillMetric")
    private val temperatureWindChillMetric: Double? = null,

    @SerializedName("qpf")
    private val qpf: Double? = null,

    @SerializedName("qpfMetric")
    private val qpfMetric: Double? = null,

    @SerializedName("qpfSnow")
    private val qpfSnow: Double? = null,

    @SerializedName("qpfSnowMetric")
    private val qpfSnowMetric: Double? = null,

    @SerializedName("thunderCategory")
    private val thunderCategory: String? = null,

    @SerializedName("thunderIndex")
    private val thunderIndex: Int? = null,

    ) : WeatherClientData {

    // A nested rather than inner class, so it holds no reference to an enclosing Timeline and can
    // be built on its own. Properties are internal, so any code in the same module can read them.
    // All default to null, so a caller passes only the values it has, by name. Each measured value
    // appears twice, with the unit in its name: Fahrenheit and Celsius, inches and millimeters or
    // centimeters, miles and kilometers per hour. Nothing checks that the two agree. Names differ
    // from Timeline's, for example dayUvIndex against dayUVIndex and dayWindDirectionCardinal
    // against dayWindDirCompass. Thunder is split into day and night, and maximum, minimum and
    // calendar-day temperatures are added. There are no SerializedName keys and no data-class copy
    // or equality.
    class DailySummary(
        internal val forecastValidTimeLocal: String? = null,

        internal val dayOfWeek: String? = null,

        internal val narrativeImperial: String? = null,

        internal val narrativeMetric: String? = null,

        internal val sunrise: String? = null,

        internal val sunset: String? = null,

        internal val moonrise: String? = null,

        internal val moonset: String? = null,

        internal val lunarPhase: String? = null,

        internal val lunarPhaseCode: String? = null,

        internal val lunarPhaseDay: Int? = null,

        internal val temperatureMaxFahrenheit: Double? = null,

        internal val temperatureMaxCelsius: Double? = null,

        internal val temperatureMinFahrenheit: Double? = null,

        internal val temperatureMinCelsius: Double? = null,

        internal val calendarDayTemperatureMaxFahrenheit: Double? = null,

        internal val calendarDayTemperatureMaxCelsius: Double? = null,

        internal val calendarDayTemperatureMinFahrenheit: Double? = null,

        internal val calendarDayTemperatureMinCelsius: Double? = null,

        internal val qpfInches: Double? = null,

        internal val qpfMillimeters: Double? = null,

        internal val qpfSnowInches: Double? = null,

        internal val qpfSnowCentimeters: Double? = null,

        internal val dayIconCode: Int? = null,

        internal val dayIconCodeExtend: Int? = null,

        internal val dayWxPhraseLong: String? = null,

        internal val dayWxPhraseShort: String? = null,

        internal val dayNarrativeImperial: String? = null,

        internal val dayNarrativeMetric: String? = null,

        internal val dayTemperatureFahrenheit: Double? = null,

        internal val dayTemperatureCelsius: Double? = null,

        internal val dayTemperatureHeatIndexFahrenheit: Double? = null,

        internal val dayTemperatureHeatIndexCelsius: Double? = null,

        internal val dayTemperatureWindChillFahrenheit: Double? = null,

        internal val dayTemperatureWindChillCelsius: Double? = null,

        internal val dayCloudCover: Int? = null,

        internal val dayPrecipChance: Int? = null,

        internal val dayPrecipType: String? = null,

        internal val dayQpfInches: Double? = null,

        internal val dayQpfMillimeters: Double? = null,

        internal val daySnowQpfInches: Double? = null,

        internal val daySnowQpfCentimeters: Double? = null,

        internal val dayRelativeHumidity: Int? = null,

        internal val dayUvIndex: Int? = null,

        internal val dayUvDescription: String? = null,

        internal val dayThunderIndex: Int? = null,

        internal val dayThunderCategory: String? = null,

        internal val dayWindDirection: Int? = null,

        internal val dayWindDirectionCardinal: String? = null,

        internal val dayWindPhrase: String? = null,

        internal val dayWindSpeedMilesPerHour: Double? = null,

        internal val dayWindSpeedKilometersPerHour: Double? = null,

        internal val dayQualifierPhrase: String? = null,

        internal val daySnowRange: String? = null,

        internal val nightIconCode: Int? = null,

        internal val nightIconCodeExtend: Int? = null,

        internal val nightWxPhraseLong: String? = null,

        internal val nightWxPhraseShort: String? = null,

        internal val nightNarrativeImperial: String? = null,

        internal val nightNarrativeMetric: String? = null,

        internal val nightTemperatureFahrenheit: Double? = null,

        internal val nightTemperatureCelsius: Double? = null,

        internal val nightTemperatureHeatIndexFahrenheit: Double? = null,

        internal val nightTemperatureHeatIndexCelsius: Double? = null,

        internal val nightTemperatureWindChillFahrenheit: Double? = null,

        internal val nightTemperatureWindChillCelsius: Double? = null,

        internal val nightCloudCover: Int? = null,

        internal val nightPrecipChance: Int? = null,

        internal val nightPrecipType: String? = null,

        internal val nightQpfInches: Double? = null,

        internal val nightQpfMillimeters: Double? = null,

        internal val nightSnowQpfInches: Double? = null,

        internal val nightSnowQpfCentimeters: Double? = null,

        internal val nightRelativeHumidity: Int? = null,

        internal val nightUvIndex: Int? = null,

        internal val nightUvDescription: String? = null,

        internal val nightThunderIndex: Int? = null,

        internal val nightThunderCategory: String? = null,

        internal val nightWindDirection: Int? = null,

        internal val nightWindDirectionCardinal: String? = null,

        internal val nightWindPhrase: String? = null,

        internal val nightWindSpeedMilesPerHour: Double? = null,

        internal val nightWindSpeedKilometersPerHour: Double? = null,

        internal val nightQualifierPhrase: String? = null,

        internal val nightSnowRange: String? = null,
    )

    // A nested interface, so it belongs to no Timeline instance and any class can implement it
    // without touching Timeline's fields. No type in this file implements it. The meaning of the
    // offset, what it is counted from, and in what unit are therefore fixed by each implementer
    // rather than by this declaration. Code that mixes Day values from different implementers can
    // only rely on the shared method signature.
    interface Day {
        // Returns a non-null Int that is computed or stored by the implementer. The interface sets
        // no limit on range or sign, so zero, negative and very large values all meet the
        // contract. It also declares no default body, so every implementer must supply one.
        // Callers that use the result as a list index or date shift get no bounds guarantee from
        // this declaration.
        fun getDayOffset(): Int
    }
}

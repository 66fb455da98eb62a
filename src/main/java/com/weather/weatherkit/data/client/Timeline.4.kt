/*
 * Holds weather timeline data as immutable value objects: Timeline carries a window's start and
 * end times, interval type, time zone, temperature unit and a list of Hour entries, and its nested
 * Current carries one set of present conditions. Every constructor parameter has a default, either
 * an empty list or null, so either type can be built from any subset of values, and a missing
 * value stays distinct from zero. Equality, hashing and copy come from the generated data-class
 * code, and only Current replaces the generated text form with its own. Neither class holds
 * mutable state.
 */
package com.weather.weatherkit.data.client

/**
 * All six properties are private, so other code cannot read them by name, but they still take part
 * in the generated equals, hashCode, copy and toString. Implementing WeatherClientData lets a
 * Timeline be passed wherever that type is expected. Calling Timeline() with no arguments gives an
 * instance whose string fields are null and whose hour list is empty rather than null.
 */
data class Timeline(
    private val endTime: String? = null,
    private val hour: List<Hour> = listOf(),
    private val intervalType: String? = null,
    private val startTime: String? = null,
    private val timeZone: String? = null,
    private val temperatureUnit: String? = null
) : WeatherClientData {

    /**
     * Most measurements come in pairs of one imperial and one metric unit, such as
     * temperatureFahrenheit and temperatureCelsius. Nothing here converts between them or checks
     * that a pair agrees, so each side holds whatever was supplied, and one may be null while the
     * other is set. Because this is a nested class rather than an inner one, a Current holds no
     * Timeline instance. Codes such as iconCode and pressureTendencyCode are stored as raw Ints.
     */
    data class Current(
        val validTimeLocal: String? = null,
        val dayOfWeek: String? = null,
        val dayOrNight: String? = null,
        val iconCode: Int? = null,
        val iconCodeExtend: Int? = null,
        val wxPhraseLong: String? = null,
        val wxPhraseShort: String? = null,
        val cloudCover: Int? = null,
        val cloudCoverPhrase: String? = null,
        val temperatureFahrenheit: Double? = null,
        val temperatureCelsius: Double? = null,
        val temperatureFeelsLikeFahrenheit: Double? = null,
        val temperatureFeelsLikeCelsius: Double? = null,
        val temperatureDewPointFahrenheit: Double? = null,
        val temperatureDewPointCelsius: Double? = null,
        val temperatureHeatIndexFahrenheit: Double? = null,
        val temperatureHeatIndexCelsius: Double? = null,
        val temperatureWindChillFahrenheit: Double? = null,
        val temperatureWindChillCelsius: Double? = null,
        val temperatureWetBulbGlobeFahrenheit: Double? = null,
        val temperatureWetBulbGlobeCelsius: Double? = null,
        val temperatureMax24HourFahrenheit: Double? = null,
        val temperatureMax24HourCelsius: Double? = null,
        val temperatureMin24HourFahrenheit: Double? = null,
        val temperatureMin24HourCelsius: Double? = null,
        val temperatureMaxSince7AmFahrenheit: Double? = null,
        val temperatureMaxSince7AmCelsius: Double? = null,
        val temperatureChange24HourFahrenheit: Double? = null,
        val temperatureChange24HourCelsius: Double? = null,
        val relativeHumidity: Int? = null,
        val uvIndex: Int? = null,
        val uvDescription: String? = null,
        val visibilityMiles: Double? = null,
        val visibilityKilometers: Double? = null,
        val pressureAltimeterInchesMercury: Double? = null,
        val pressureAltimeterMillibars: Double? = null,
        val pressureMeanSeaLevelMillibars: Double? = null,
        val pressureChangeInchesMercury: Double? = null,
        val pressureChangeMillibars: Double? = null,
        val pressureTendencyCode: Int? = null,
        val pressureTendencyTrend: String? = null,
        val precip1HourInches: Double? = null,
        val precip1HourMillimeters: Double? = null,
        val precip6HourInches: Double? = null,
        val precip6HourMillimeters: Double? = null,
        val precip24HourInches: Double? = null,
        val precip24HourMillimeters: Double? = null,
        val snow1HourInches: Double? = null,
        val snow1HourCentimeters: Double? = null,
        val snow6HourInches: Double? = null,
        val snow6HourCentimeters: Double? = null,
        val snow24HourInches: Double? = null,
        val snow24HourCentimeters: Double? = null,
        val windDirection: Int? = null,
        val windDirectionCardinal: String? = null,
        val windSpeedMilesPerHour: Double? = null,
        val windSpeedKilometersPerHour: Double? = null,
        val windGustMilesPerHour: Double? = null,
        val windGustKilometersPerHour: Double? = null,
    ) {
        // This replaces the generated toString, so a field added to the constructor does not
        // appear in the output until it is also added to this template by hand. Equals, hashCode
        // and copy pick up new fields on their own.
        override fun toString(): String {
            // Fields print in declaration order as name=value, and a null value prints as the text
            // null. For example, Current(iconCode = 32, temperatureCelsius = 21.5).toString()
            // starts with "Current(validTimeLocal=null, dayOfWeek=null, dayOrNight=null,
            // iconCode=32" and later contains "temperatureFahrenheit=null,
            // temperatureCelsius=21.5". Each continuation piece begins with a comma and a space,
            // so the joined pieces form one unbroken list that ends with the closing parenthesis.
            return "Current(validTimeLocal=$validTimeLocal, dayOfWeek=$dayOfWeek, dayOrNight=$dayOrNight, iconCode=$iconCode" +
                    ", iconCodeExtend=$iconCodeExtend, wxPhraseLong=$wxPhraseLong, wxPhraseShort=$wxPhraseShort, cloudCover=$cloudCover" +
                        ", cloudCoverPhrase=$cloudCoverPhrase, temperatureFahrenheit=$temperatureFahrenheit, temperatureCelsius=$temperatureCelsius" +
                        ", temperatureFeelsLikeFahrenheit=$temperatureFeelsLikeFahrenheit, temperatureFeelsLikeCelsius=$temperatureFeelsLikeCelsius" +
                        ", temperatureDewPointFahrenheit=$temperatureDewPointFahrenheit, temperatureDewPointCelsius=$temperatureDewPointCelsius" +
                        ", temperatureHeatIndexFahrenheit=$temperatureHeatIndexFahrenheit, temperatureHeatIndexCelsius=$temperatureHeatIndexCelsius" +
                        ", temperatureWindChillFahrenheit=$temperatureWindChillFahrenheit, temperatureWindChillCelsius=$temperatureWindChillCelsius" +
                        ", temperatureWetBulbGlobeFahrenheit=$temperatureWetBulbGlobeFahrenheit, temperatureWetBulbGlobeCelsius=$temperatureWetBulbGlobeCelsius" +
                        ", temperatureMax24HourFahrenheit=$temperatureMax24HourFahrenheit, temperatureMax24HourCelsius=$temperatureMax24HourCelsius" +
                        ", temperatureMin24HourFahrenheit=$temperatureMin24HourFahrenheit, temperatureMin24HourCelsius=$temperatureMin24HourCelsius" +
                        ", temperatureMaxSince7AmFahrenheit=$temperatureMaxSince7AmFahrenheit, temperatureMaxSince7AmCelsius=$temperatureMaxSince7AmCelsius" +
                        ", temperatureChange24HourFahrenheit=$temperatureChange24HourFahrenheit, temperatureChange24HourCelsius=$temperatureChange24HourCelsius" +
                        ", relativeHumidity=$relativeHumidity, uvIndex=$uvIndex" +
                        ", uvDescription=$uvDescription, visibilityMiles=$visibilityMiles" +
                        ", visibilityKilometers=$visibilityKilometers" +
                        ", pressureAltimeterInchesMercury=$pressureAltimeterInchesMercury" +
                        ", pressureAltimeterMillibars=$pressureAltimeterMillibars" +
                        ", pressureMeanSeaLevelMillibars=$pressureMeanSeaLevelMillibars, pressureChangeInchesMercury=$pressureChangeInchesMercury" +
                        ", pressureChangeMillibars=$pressureChangeMillibars, pressureTendencyCode=$pressureTendencyCode" +
                        ", pressureTendencyTrend=$pressureTendencyTrend" +
                        ", precip1HourInches=$precip1HourInches" +
                        ", precip1HourMillimeters=$precip1HourMillimeters, precip6HourInches=$precip6HourInches" +
                        ", precip6HourMillimeters=$precip6HourMillimeters, precip24HourInches=$precip24HourInches" +
                        ", precip24HourMillimeters=$precip24HourMillimeters, snow1HourInches=$snow1HourInches" +
                        ", snow1HourCentimeters=$snow1HourCentimeters, snow6HourInches=$snow6HourInches" +
                        ", snow6HourCentimeters=$snow6HourCentimeters, snow24HourInches=$snow24HourInches" +
                        ", snow24HourCentimeters=$snow24HourCentimeters, windDirection=$windDirection" +
                        ", windDirectionCardinal=$windDirectionCardinal, windSpeedMilesPerHour=$windSpeedMilesPerHour" +
                        ", windSpeedKilometersPerHour=$windSpeedKilometersPerHour, windGustMilesPerHour=$windGustMilesPerHour" +
                        ", windGustKilometersPerHour=$windGustKilometersPerHour)"
        }
    }

}

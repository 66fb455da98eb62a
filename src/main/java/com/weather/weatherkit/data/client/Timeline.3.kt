/*
 * Holds current weather conditions as a plain value type nested inside Timeline, a
 * WeatherClientData with no state of its own. Current has no logic: callers read its properties
 * directly, and any reading that was never set stays null, so each use must handle the missing
 * case. Most measurements appear twice, once per unit system, as separate fields that the code
 * never derives from each other.
 */
package com.weather.weatherkit.data.client

/**
 * Current is a nested class, not an inner one, so it is built as Timeline.Current(...) without
 * needing a Timeline instance. As a data class, its equals, hashCode, toString and copy use every
 * constructor property; copy(temperatureCelsius = 21.5) changes one reading and keeps the rest.
 * Because every parameter defaults to null, Current() is valid, and new fields need a default too
 * so that existing calls still compile. Callers that pass arguments by position would shift if a
 * field were inserted mid-list.
 */
class Timeline : WeatherClientData {
    // Current-conditions readings; every value is optional.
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
    )

}

/*
 * Holds a location's weather as one list of day entries, each in one of three shapes: a past day,
 * the current day with a live observation, and forecast days. Callers build a Timeline from a list
 * of Day values. The accessors at the end pick entries out by their concrete type, keeping the
 * list's order, rather than by any field. The class keeps no other state and does no sorting, so
 * entries come back in the order they were given.
 */
package com.weather.weatherkit.data.client

import java.time.LocalTime

/**
 * Implements WeatherClientData, so a timeline can be passed wherever that type is accepted. As a
 * data class, its equality and copy cover only the days list, compared entry by entry.
 */
data class Timeline(
    val days: List<Day>
) : WeatherClientData {

    /**
     * Common supertype for the three day shapes. The accessors below tell the shapes apart with
     * type checks, so any other implementation of Day would be skipped by all three of them.
     */
    interface Day {
        /**
         * Every day kind must supply this value, but nothing here reads it, so the accessors
         * neither sort nor look up by it.
         */
        val dayOffset: Int
    }

    /**
     * Sunrise, sunset and both temperatures may be null, so a past day can be kept even when none
     * of them is known. Only the first such entry is ever read, through yesterday.
     */
    data class Yesterday(
        override val dayOffset: Int,
        val sunrise: LocalTime?,
        val sunset: LocalTime?,
        val maximumTemperatureFahrenheit: Double?,
        val minimumTemperatureFahrenheit: Double?
    ) : Day

    /**
     * Unlike the other kinds, this one carries a Current observation. That observation is
     * required, though every field inside it may be null.
     */
    data class Today(
        override val dayOffset: Int,
        val current: Current,
        val todaySunrise: LocalTime?,
        val todaySunset: LocalTime?,
        val maximumTemperatureFahrenheit: Double?,
        val minimumTemperatureFahrenheit: Double?
    ) : Day

    /**
     * Only sunriseLocal and sunsetLocal are non-null, so a forecast day cannot be built without
     * both local times, while every other value, temperatures and phrases alike, may be missing.
     */
    data class FutureDay(
        override val dayOffset: Int,
        val dayNumber: Int?,
        val moonPhaseValue: String?,
        val moonPhase: String?,
        val minimumTemperatureFahrenheit: Double?,
        val maximumTemperatureFahrenheit: Double?,
        val maximumTemperatureAvgFahrenheit: Double?,
        val minimumTemperatureAvgFahrenheit: Double?,
        val ftcAvgTemperatureFahrenheit: Double?,
        val ftcAvgTemperatureStdDev: Double?,
        val dailyWeatherHistory24HrMaximumTemperatureAboveNormal: Double?,
        val dailyWeatherHistory24HrMinimumTemperatureAboveNormal: Double?,
        val dailyWeatherHistory24HrNightTemperature: Double?,
        val expirationTimeUTC: String?,
        val wxPhraseLong: String?,
        val wxPhraseMedium: String?,
        val wxPhraseShort: String?,
        val dayOfWeek: String?,
        val iconCode: Int?,
        val iconCodeNight: Int?,
        val iconCodeOverride: Int?,
        val moonPhaseCode: String?,
        val ftcTempRank: String?,
        val ftcTempRisk: String?,
        val sunriseLocal: LocalTime,
        val sunsetLocal: LocalTime,
        val sunriseUTC: String?,
        val sunsetUTC: String?,
        val temperatureMaxFahrenheit: Double?,
        val temperatureMinFahrenheit: Double?,
        val temperatureWindChillMax: Double?,
        val temperatureWindChillMin: Double?,
        val firefighterRed72: String?,
    ) : Day

    /**
     * Every field defaults to null, so Current() with no arguments is a valid empty observation
     * and callers set only the values they have. Most measures come in pairs of units stored side
     * by side, and nothing here checks that the two agree.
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
    )

    /**
     * Returns only the [FutureDay] entries of [days].
     */
    val forecastDays: List<FutureDay>
        get() = days.filterIsInstance<FutureDay>()

    /**
     * Uses first(), so reading this on a timeline with no Today entry throws
     * NoSuchElementException rather than returning null. With several Today entries, the earliest
     * in the list wins. Each read scans the whole list again.
     */
    val today: Today
        get() = days.filterIsInstance<Today>().first()

    /**
     * Returns null when no Yesterday entry exists, unlike today. With several, the first in list
     * order is returned and the rest are ignored.
     */
    val yesterday: Yesterday?
        get() = days.filterIsInstance<Yesterday>().firstOrNull()
}

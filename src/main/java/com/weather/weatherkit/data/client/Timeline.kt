/*
 * Holds a location's weather as one list of day entries, each in one of three shapes: a past day,
 * the current day with a live observation, and forecast days. Callers build a Timeline from a list
 * of Day values. The accessors at the end pick entries out by their concrete type, keeping the
 * list's order, rather than by any field. The class keeps no other state and does no sorting, so
 * entries come back in the order they were given.
 */
package com.weather.weatherkit.data.client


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
     * The default of -1 marks the day before today, but a caller may pass any offset because no
     * check ties it to Yesterday.
     */
    data class Yesterday(
        override val dayOffset: Int = -1,
        val summary: YesterdaySummary
    ) : Day


    /**
     * As with Yesterday, the default 0 can be overridden because nothing enforces it, and hourly
     * may be empty.
     */
    data class Today(
        override val dayOffset: Int = 0,
        val current: Current,
        val summary: DailySummary,
        val hourly: List<Hour>
    ) : Day


    /** A day after today: its daily summary and its hourly entries. */
    data class FutureDay(
        override val dayOffset: Int,
        val summary: DailySummary,
        val hourly: List<Hour>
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

    // Holds the whole-day, day-part and night-part forecast values for one day.
    data class DailySummary(
        val forecastValidTimeLocal: String?,
        val dayOfWeek: String?,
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
        val calendarDayTemperatureMaxFahrenheit: Double?,
        val calendarDayTemperatureMaxCelsius: Double?,
        val calendarDayTemperatureMinFahrenheit: Double?,
        val calendarDayTemperatureMinCelsius: Double?,
        val qpfInches: Double?,
        val qpfMillimeters: Double?,
        val qpfSnowInches: Double?,
        val qpfSnowCentimeters: Double?,
        val dayIconCode: Int?,
        val dayIconCodeExtend: Int?,
        val dayWxPhraseLong: String?,
        val dayWxPhraseShort: String?,
        val dayNarrativeImperial: String?,
        val dayNarrativeMetric: String?,
        val dayTemperatureFahrenheit: Double?,
        val dayTemperatureCelsius: Double?,
        val dayTemperatureHeatIndexFahrenheit: Double?,
        val dayTemperatureHeatIndexCelsius: Double?,
        val dayTemperatureWindChillFahrenheit: Double?,
        val dayTemperatureWindChillCelsius: Double?,
        val dayCloudCover: Int?,
        val dayPrecipChance: Int?,
        val dayPrecipType: String?,
        val dayQpfInches: Double?,
        val dayQpfMillimeters: Double?,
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
        val dayQualifierPhrase: String?,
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
        val nightSnowRange: String?
    )

    /**
     * Daily weather summary for yesterday.
     */
    data class YesterdaySummary(
        val validTimeLocal: String? = null,
        val dayOfWeek: String? = null,

        // Temperature data
        val temperatureMaxFahrenheit: Double? = null,
        val temperatureMaxCelsius: Double? = null,
        val temperatureMinFahrenheit: Double? = null,
        val temperatureMinCelsius: Double? = null,

        // Weather conditions - icon codes
        val dayIconCode: Int? = null,
        val nightIconCode: Int? = null,
        val dayIconCodeExtend: Int? = null,
        val nightIconCodeExtend: Int? = null,

        // Precipitation data
        val precip24HourInches: Double? = null,
        val precip24HourMillimeters: Double? = null,

        // Rain/snow specific data
        val rain24HourInches: Double? = null,
        val rain24HourMillimeters: Double? = null,
        val snow24HourInches: Double? = null,
        val snow24HourCentimeters: Double? = null,

        // Weather phrases
        val dayWxPhraseLong: String? = null,
        val nightWxPhraseLong: String? = null
    )

    /**
     * Every property defaults to null, so an Hour can be built with named arguments for only the
     * known fields. Imperial and metric values are separate fields with no conversion between
     * them, so one can be set while its pair stays null.
     */
    data class Hour(
        val forecastValidTimeLocal: String? = null,
        val dayOfWeek: String? = null,
        val dayOrNight: String? = null,
        val iconCode: Int? = null,
        val iconCodeExtend: Int? = null,
        val wxPhraseLong: String? = null,
        val wxPhraseShort: String? = null,
        val wxSeverity: Int? = null,
        val cloudCover: Int? = null,

        // temperatures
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

        val relativeHumidity: Int? = null,

        val uvIndex: Int? = null,
        val uvDescription: String? = null,

        // precipitation
        val precipChance: Int? = null,
        val precipType: String? = null,

        // accumulation and depths
        val qpfInches: Double? = null,
        val qpfMillimeters: Double? = null,
        val qpfSnowInches: Double? = null,
        val qpfSnowCentimeters: Double? = null,

        // atmosphere
        val pressureMeanSeaLevelMillibars: Double? = null,
        val visibilityMiles: Double? = null,
        val visibilityKilometers: Double? = null,

        // loads of wind metrics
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

/*
 * Immutable data classes model a weather timeline: a Timeline holds a list of Day values. A
 * FutureDay pairs one day summary with its hourly entries. Every Hour field is nullable, so any
 * reading may be missing. Data-class equality compares these values field by field.
 */
package com.weather.weatherkit.data.client

@Suppress("unused")
internal data class Timeline(
    val days: List<Day>
) : WeatherClientData {

    /**
     * Kotlin requires a sealed interface's implementations to share its module and package, so a
     * `when` over Day can be exhaustive; FutureDay is the one implementation here.
     */
    internal sealed interface Day {
        /**
         * Declared on the interface so it can be read from any Day without checking its subtype.
         */
        val dayOffset: Int
    }

    @Suppress("unused")
    internal data class FutureDay(
        override val dayOffset: Int,
        val summary: DailySummary,
        val hourly: List<Hour>
    ) : Day

    /**
     * Every property defaults to null, so an Hour can be built with named arguments for only the
     * known fields. Imperial and metric values are separate fields with no conversion between
     * them, so one can be set while its pair stays null.
     */
    @Suppress("unused")
    internal data class Hour(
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
}

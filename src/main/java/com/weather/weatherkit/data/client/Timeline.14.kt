/*
 * Models a weather timeline as an ordered list of days, where each entry implements Day and
 * carries a dayOffset relative to today. Yesterday holds only a summary, while Today bundles
 * current conditions, a daily summary and a list of Hour entries. Callers tell entries apart by
 * their concrete type or by dayOffset. Hour keeps every reading private, so outside code sees its
 * values only through its own toString, equality and copy.
 */
package com.weather.weatherkit.data.client

/**
 * Nothing here sorts or deduplicates days, so the list order is exactly what the caller built and
 * an empty list is accepted.
 */
data class Timeline(
    val days: List<Day>,
) : WeatherClientData {

    /**
     * The default of -1 marks the day before today, but a caller may pass any offset because no
     * check ties it to Yesterday.
     */
    data class Yesterday(
        override val dayOffset: Int = -1,
        val summary: YesterdaySummary
    ) : Day

    /**
     * Offsets count days from today, so Yesterday defaults to -1 and Today defaults to 0.
     */
    interface Day { val dayOffset: Int }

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

    /**
     * Paired fields hold the same reading in two units, such as Fahrenheit and Celsius, and
     * nothing checks that the two agree. Every field defaults to null, so Hour() is valid and
     * stands for an hour with no data. Because this is a data class, equality and hashCode still
     * compare all of these private fields.
     */
    data class Hour constructor(
        private val forecastValidTimeLocal: String? = null,

        private val dayOfWeek: String? = null,
        private val dayOrNight: String? = null,

        private val iconCode: Int? = null,
        private val iconCodeExtend: Int? = null,

        private val wxPhraseLong: String? = null,
        private val wxPhraseShort: String? = null,

        private val wxSeverity: Int? = null,

        private val cloudCover: Int? = null,

        private val temperatureFahrenheit: Double? = null,
        private val temperatureCelsius: Double? = null,
        private val temperatureFeelsLikeFahrenheit: Double? = null,
        private val temperatureFeelsLikeCelsius: Double? = null,
        private val temperatureDewPointFahrenheit: Double? = null,
        private val temperatureDewPointCelsius: Double? = null,
        private val temperatureHeatIndexFahrenheit: Double? = null,
        private val temperatureHeatIndexCelsius: Double? = null,
        private val temperatureWindChillFahrenheit: Double? = null,
        private val temperatureWindChillCelsius: Double? = null,

        private val relativeHumidity: Int? = null,

        private val uvIndex: Int? = null,
        private val uvDescription: String? = null,

        private val precipChance: Int? = null,
        private val precipType: String? = null,

        private val qpfInches: Double? = null,
        private val qpfMillimeters: Double? = null,
        private val qpfSnowInches: Double? = null,
        private val qpfSnowCentimeters: Double? = null,

        private val pressureMeanSeaLevelMillibars: Double? = null,

        private val visibilityMiles: Double? = null,
        private val visibilityKilometers: Double? = null,

        private val windDirection: Int? = null,
        private val windDirectionCardinal: String? = null,
        private val windSpeedMilesPerHour: Double? = null,
        private val windSpeedKilometersPerHour: Double? = null,
        private val windGustMilesPerHour: Double? = null,
        private val windGustKilometersPerHour: Double? = null
    ) {
        // This replaces the generated toString so that every field is printed in declaration
        // order.
        override fun toString(): String {
            // A field that is null prints as the text null, so Hour() renders every field as null.
            return "Hour(" +
                "forecastValidTimeLocal=$forecastValidTimeLocal, " +

                "dayOfWeek=$dayOfWeek, " +
                "dayOrNight=$dayOrNight, " +

                "iconCode=$iconCode, " +
                "iconCodeExtend=$iconCodeExtend, " +

                "wxPhraseLong=$wxPhraseLong, " +
                "wxPhraseShort=$wxPhraseShort, " +

                "wxSeverity=$wxSeverity, " +

                "cloudCover=$cloudCover, " +

                "temperatureFahrenheit=$temperatureFahrenheit, " +
                "temperatureCelsius=$temperatureCelsius, " +
                "temperatureFeelsLikeFahrenheit=$temperatureFeelsLikeFahrenheit, " +
                "temperatureFeelsLikeCelsius=$temperatureFeelsLikeCelsius, " +
                "temperatureDewPointFahrenheit=$temperatureDewPointFahrenheit, " +
                "temperatureDewPointCelsius=$temperatureDewPointCelsius, " +
                "temperatureHeatIndexFahrenheit=$temperatureHeatIndexFahrenheit, " +
                "temperatureHeatIndexCelsius=$temperatureHeatIndexCelsius, " +
                "temperatureWindChillFahrenheit=$temperatureWindChillFahrenheit, " +
                "temperatureWindChillCelsius=$temperatureWindChillCelsius, " +

                "relativeHumidity=$relativeHumidity, " +

                "uvIndex=$uvIndex, " +
                "uvDescription=$uvDescription, " +

                "precipChance=$precipChance, " +
                "precipType=$precipType, " +

                "qpfInches=$qpfInches, " +
                "qpfMillimeters=$qpfMillimeters, " +
                "qpfSnowInches=$qpfSnowInches, " +
                "qpfSnowCentimeters=$qpfSnowCentimeters, " +

                "pressureMeanSeaLevelMillibars=$pressureMeanSeaLevelMillibars, " +

                "visibilityMiles=$visibilityMiles, " +
                "visibilityKilometers=$visibilityKilometers, " +

                "windDirection=$windDirection, " +
                "windDirectionCardinal=$windDirectionCardinal, " +
                "windSpeedMilesPerHour=$windSpeedMilesPerHour, " +
                "windSpeedKilometersPerHour=$windSpeedKilometersPerHour, " +
                "windGustMilesPerHour=$windGustMilesPerHour, " +
                "windGustKilometersPerHour=$windGustKilometersPerHour)"
        }
    }
}

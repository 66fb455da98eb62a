/*
 * Groups hourly weather forecast data under a type that implements WeatherClientData. Every
 * reading is nullable, so any one may be absent. Most measurements are held twice, in imperial and
 * in metric units, as separate fields that are never derived from each other.
 */
package com.weather.weatherkit.data.client

/**
 * Timeline has no fields or methods of its own. Hour is a nested class, not an inner one, so each
 * Hour can be built without a Timeline and holds no reference to one. As a data class, its equals,
 * hashCode and copy cover every field.
 */
class Timeline : WeatherClientData {

    // Forecast values for a single hour.
    data class Hour(
        val forecastValidTimeLocal: String?,
        val dayOfWeek: String?,
        val dayOrNight: String?,
        val iconCode: Int?,
        val iconCodeExtend: Int?,
        val wxPhraseLong: String?,
        val wxPhraseShort: String?,
        val wxSeverity: Int?,
        val cloudCover: Int?,
        val temperatureFahrenheit: Double?,
        val temperatureCelsius: Double?,
        val temperatureFeelsLikeFahrenheit: Double?,
        val temperatureFeelsLikeCelsius: Double?,
        val temperatureDewPointFahrenheit: Double?,
        val temperatureDewPointCelsius: Double?,
        val temperatureHeatIndexFahrenheit: Double?,
        val temperatureHeatIndexCelsius: Double?,
        val temperatureWindChillFahrenheit: Double?,
        val temperatureWindChillCelsius: Double?,
        val relativeHumidity: Int?,
        val uvIndex: Int?,
        val uvDescription: String?,
        val precipChance: Int?,
        val precipType: String?,
        val qpfInches: Double?,
        val qpfMillimeters: Double?,
        val qpfSnowInches: Double?,
        val qpfSnowCentimeters: Double?,
        val pressureMeanSeaLevelMillibars: Double?,
        val visibilityMiles: Double?,
        val visibilityKilometers: Double?,
        val windDirection: Int?,
        val windDirectionCardinal: String?,
        val windSpeedMilesPerHour: Double?,
        val windSpeedKilometersPerHour: Double?,
        val windGustMilesPerHour: Double?,
        val windGustKilometersPerHour: Double?
    )


}

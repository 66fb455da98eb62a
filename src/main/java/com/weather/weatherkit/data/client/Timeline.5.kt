/*
 * Holds a weather timeline as plain immutable data: some response settings, one current-conditions
 * snapshot, a list of hourly entries and a list of daily summaries. The nested Current and
 * DailySummary classes carry the values, and Timeline only groups them. Data goes in through
 * constructors and comes out through property reads, with no logic in between. Every property is
 * nullable and defaults to null, so any subset of fields can be supplied and the rest stay absent.
 * Nothing here computes, converts or validates a value, so whoever builds the objects must keep
 * paired fields consistent.
 */
package com.weather.weatherkit.data.client

/**
 * Implements WeatherClientData, so a Timeline can be passed wherever that type is expected. As a
 * data class, it gets equals, hashCode, toString and copy from the six constructor properties. For
 * example, copy(current = null) drops only the snapshot and keeps the same hourly and daily list
 * references. A null hourly or daily is distinct from an empty list, so readers must handle both
 * cases. temperatureUnit is a free String that is never checked against the paired unit fields.
 */
data class Timeline(
    val responseFormat: String? = null,
    val locale: String? = null,
    val temperatureUnit: String? = null,
    val current: Current? = null,
    val hourly: List<HourlyForecast>? = null,
    val daily: List<DailySummary>? = null
) : WeatherClientData {
    /**
     * Current is a nested class, not inner, so it holds no reference to its Timeline and can be
     * built on its own as Timeline.Current. Most measurements come as an imperial and metric pair,
     * and each half is stored on its own. For example, Current(temperatureCelsius = 20.0) leaves
     * temperatureFahrenheit null rather than 68.0, because no conversion happens here. Numeric
     * fields such as relativeHumidity and uvIndex have no range checks. currentTimeUTC is kept as
     * an unparsed String next to an Int offset, so parsing and validation are left to readers.
     */
    data class Current(
        val narrativeImperial: String? = null,
        val narrativeMetric: String? = null,
        val currentTimeZone: String? = null,
        val iconCode: Int? = null,
        val iconCodeExtend: Int? = null,
        val weatherPhraseLong: String? = null,
        val weatherPhraseShort: String? = null,
        val currentTimeUTCOffset: Int? = null,
        val currentTimeUTC: String? = null,
        val pastHrTemperatureMaxFahrenheit: Double? = null,
        val pastHrTemperatureMaxCelsius: Double? = null,
        val pastHrTemperatureMinFahrenheit: Double? = null,
        val pastHrTemperatureMinCelsius: Double? = null,
        val pastHr3HourTemperatureMaxFahrenheit: Double? = null,
        val pastHr3HourTemperatureMaxCelsius: Double? = null,
        val pastHr3HourTemperatureMinFahrenheit: Double? = null,
        val pastHr3HourTemperatureMinCelsius: Double? = null,
        val pastHr6HourTemperatureMax3HourAverageFahrenheit: Double? = null,
        val pastHr6HourTemperatureMax3HourAverageCelsius: Double? = null,
        val pastHr6HourTemperatureMin3HourAverageFahrenheit: Double? = null,
        val pastHr6HourTemperatureMin3HourAverageCelsius: Double? = null,
        val temperatureFahrenheit: Double? = null,
        val temperatureCelsius: Double? = null,
        val temperatureDewPointFahrenheit: Double? = null,
        val temperatureDewPointCelsius: Double? = null,
        val temperatureFeelsLikeFahrenheit: Double? = null,
        val temperatureFeelsLikeCelsius: Double? = null,
        val temperatureHeatIndexFahrenheit: Double? = null,
        val temperatureHeatIndexCelsius: Double? = null,
        val relativeHumidity: Int? = null,
        val uvIndex: Int? = null,
        val uvDescription: String? = null,
        val temperatureWindChillFahrenheit: Double? = null,
        val temperatureWindChillCelsius: Double? = null,
        val temperatureAtmosphericPressure: Double? = null,
        val ozone: Double? = null,
        val cloudCover: Double? = null,
        val precipitationInches: Double? = null,
        val precipitationMillimeters: Double? = null,
        val windDirection: Int? = null,
        val windDirectionCardinal: String? = null,
        val wind3HourAverageMilesPerHour: Double? = null,
        val wind3HourAverageKilometersPerHour: Double? = null,
        val windGustMilesPerHour: Double? = null,
        val windGustKilometersPerHour: Double? = null,
        val windSpeedMilesPerHour: Double? = null,
        val windSpeedKilometersPerHour: Double? = null,
        val visibilityMi: Double? = null,
        val visibilityKm: Double? = null,
        val windMaxGustMilesPerHrWithSustainedWindsSameDirection: Double? = null,
        val windMaxGustKilometersPerHrWithSustainedWindsSameDirection: Double? = null,
        val windMaxGustSmoothedMilesPerHrWithSustainedWindsSameDirection: Double? = null,
        val windMaxGustSmoothedKilometersPerHrWithSustainedWindsSameDirection: Double? = null,
        val windMaxGustDirectionWithSustainedWindsSameDirection: Int? = null,
        val windMaxGustDirectionWithSustainedWindsSameDirectionCardinal: String? = null,
        val windMaxSustainedWindsSameDirectionMilesPerHr: Double? = null,
        val windMaxSustainedWindsSameDirectionKilometersPerHr: Double? = null,
        val windMaxSustainedWindsSameDirectionSmoothedMilesPerHr: Double? = null,
        val windMaxSustainedWindsSameDirectionSmoothedKilometersPerHr: Double? = null
    )

    /**
     * DailySummary splits one day into a day part and a night part with mirrored fields, plus
     * day-wide values such as sunrise, lunar phase and minimum and maximum temperatures. The two
     * parts are independent nullable fields, so every night field may be null while the day fields
     * are set, or the reverse. Readers must therefore check each side separately. Times such as
     * forecastValidTimeLocal, sunrise and moonset are plain Strings with no format enforced. As in
     * Current, Fahrenheit and Celsius, and inches and millimeters or centimeters, are stored side
     * by side and never derived from one another.
     */
    data class DailySummary(
        val forecastValidTimeLocal: String? = null,
        val dayOfWeek: String? = null,
        val narrativeImperial: String? = null,
        val narrativeMetric: String? = null,
        val sunrise: String? = null,
        val sunset: String? = null,
        val moonrise: String? = null,
        val moonset: String? = null,
        val lunarPhase: String? = null,
        val lunarPhaseCode: String? = null,
        val lunarPhaseDay: Int? = null,
        val temperatureMaxFahrenheit: Double? = null,
        val temperatureMaxCelsius: Double? = null,
        val temperatureMinFahrenheit: Double? = null,
        val temperatureMinCelsius: Double? = null,
        val calendarDayTemperatureMaxFahrenheit: Double? = null,
        val calendarDayTemperatureMaxCelsius: Double? = null,
        val calendarDayTemperatureMinFahrenheit: Double? = null,
        val calendarDayTemperatureMinCelsius: Double? = null,
        val qpfInches: Double? = null,
        val qpfMillimeters: Double? = null,
        val qpfSnowInches: Double? = null,
        val qpfSnowCentimeters: Double? = null,
        val dayIconCode: Int? = null,
        val dayIconCodeExtend: Int? = null,
        val dayWxPhraseLong: String? = null,
        val dayWxPhraseShort: String? = null,
        val dayNarrativeImperial: String? = null,
        val dayNarrativeMetric: String? = null,
        val dayTemperatureFahrenheit: Double? = null,
        val dayTemperatureCelsius: Double? = null,
        val dayTemperatureHeatIndexFahrenheit: Double? = null,
        val dayTemperatureHeatIndexCelsius: Double? = null,
        val dayTemperatureWindChillFahrenheit: Double? = null,
        val dayTemperatureWindChillCelsius: Double? = null,
        val dayCloudCover: Int? = null,
        val dayPrecipChance: Int? = null,
        val dayPrecipType: String? = null,
        val dayQpfInches: Double? = null,
        val dayQpfMillimeters: Double? = null,
        val daySnowQpfInches: Double? = null,
        val daySnowQpfCentimeters: Double? = null,
        val dayRelativeHumidity: Int? = null,
        val dayUvIndex: Int? = null,
        val dayUvDescription: String? = null,
        val dayThunderIndex: Int? = null,
        val dayThunderCategory: String? = null,
        val dayWindDirection: Int? = null,
        val dayWindDirectionCardinal: String? = null,
        val dayWindPhrase: String? = null,
        val dayWindSpeedMilesPerHour: Double? = null,
        val dayWindSpeedKilometersPerHour: Double? = null,
        val dayQualifierPhrase: String? = null,
        val daySnowRange: String? = null,
        val nightIconCode: Int? = null,
        val nightIconCodeExtend: Int? = null,
        val nightWxPhraseLong: String? = null,
        val nightWxPhraseShort: String? = null,
        val nightNarrativeImperial: String? = null,
        val nightNarrativeMetric: String? = null,
        val nightTemperatureFahrenheit: Double? = null,
        val nightTemperatureCelsius: Double? = null,
        val nightTemperatureHeatIndexFahrenheit: Double? = null,
        val nightTemperatureHeatIndexCelsius: Double? = null,
        val nightTemperatureWindChillFahrenheit: Double? = null,
        val nightTemperatureWindChillCelsius: Double? = null,
        val nightCloudCover: Int? = null,
        val nightPrecipChance: Int? = null,
        val nightPrecipType: String? = null,
        val nightQpfInches: Double? = null,
        val nightQpfMillimeters: Double? = null,
        val nightSnowQpfInches: Double? = null,
        val nightSnowQpfCentimeters: Double? = null,
        val nightRelativeHumidity: Int? = null,
        val nightUvIndex: Int? = null,
        val nightUvDescription: String? = null,
        val nightThunderIndex: Int? = null,
        val nightThunderCategory: String? = null,
        val nightWindDirection: Int? = null,
        val nightWindDirectionCardinal: String? = null,
        val nightWindPhrase: String? = null,
        val nightWindSpeedMilesPerHour: Double? = null,
        val nightWindSpeedKilometersPerHour: Double? = null,
        val nightQualifierPhrase: String? = null,
        val nightSnowRange: String? = null
    )
}

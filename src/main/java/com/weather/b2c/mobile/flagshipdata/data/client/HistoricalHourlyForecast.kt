/*
 * Turns view data that holds each weather field as its own list, indexed by hour, into a list of
 * per-hour records. The companion's from requires validTimeUtc and returns a ValidationFailed
 * state when it is null; otherwise it wraps the built forecast in DataState.Available. Every Hour
 * property is nullable, so a field list that is absent or shorter than validTimeUtc gives null for
 * those hours instead of failing. Both classes are marked Serializable.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalHourlyForecastViewData

import kotlinx.serialization.Serializable

/**
 * The order of hours follows the order of validTimeUtc in the source view data, and the list holds
 * exactly one entry per validTimeUtc element.
 */
@Serializable
public data class HistoricalHourlyForecast(
    public val hours: List<Hour>
) : WeatherClientData {
    /**
     * One row of the hourly table. The from factory passes arguments by position, so the order of
     * these constructor parameters must match the order of arguments there. Reordering or
     * inserting a parameter of the same type would silently shift values into the wrong
     * properties.
     */
    @Serializable
    public data class Hour(
        public val cloudCeiling: Int?,
        public val dayOfWeek: String?,
        public val dayOrNight: String?,
        public val expirationTimeUtc: Long?,
        public val iconCode: Int?,
        public val iconCodeExtend: Int?,
        public val precip24Hour: Double?,
        public val pressureAltimeter: Double?,
        public val pressureChange: Double?,
        public val pressureMeanSeaLevel: Double?,
        public val pressureTendencyCode: Int?,
        public val pressureTendencyTrend: String?,
        public val relativeHumidity: Int?,
        public val snow24Hour: Double?,
        public val sunriseTimeLocal: String?,
        public val sunriseTimeUtc: Long?,
        public val sunsetTimeLocal: String?,
        public val sunsetTimeUtc: Long?,
        public val temperature: Int?,
        public val temperatureChange24Hour: Int?,
        public val temperatureDewPoint: Int?,
        public val temperatureFeelsLike: Int?,
        public val temperatureHeatIndex: Int?,
        public val temperatureMax24Hour: Int?,
        public val temperatureMaxSince7Am: Int?,
        public val temperatureMin24Hour: Int?,
        public val temperatureWindChill: Int?,
        public val uvDescription: String?,
        public val uvIndex: Int?,
        public val validTimeLocal: String?,
        public val validTimeUtc: Long?,
        public val visibility: Double?,
        public val windDirection: Int?,
        public val windDirectionCardinal: String?,
        public val windGust: Int?,
        public val windSpeed: Int?,
        public val wxPhraseLong: String?
    )

    /**
     * Holds the internal factory, so callers outside the module cannot use from to build instances
     * from view data.
     */
    public companion object {
        // validTimeUtc alone sets the row count, and every other list is read with getOrNull. For
        // example, 3 times, 2 temperatures and a null iconCode list give three hours: the third
        // hour has a null temperature, and every hour has a null iconCode. Entries past
        // validTimeUtc's size in longer lists are dropped. An empty validTimeUtc gives Available
        // with an empty hours list.
        internal fun from(transport: HistoricalHourlyForecastViewData): DataState<HistoricalHourlyForecast> {
            // Only this field is checked. A null list for any other field is accepted and produces
            // null in every hour.
            val validTimeUtc = transport.validTimeUtc ?: return missing("validTimeUtc")

            // One hour per entry of validTimeUtc, taken from the same index of each parallel list
            return DataState.Available(
                HistoricalHourlyForecast(
                    validTimeUtc.indices.map { i -> Hour(
                        transport.cloudCeiling?.getOrNull(i),
                        transport.dayOfWeek?.getOrNull(i),
                        transport.dayOrNight?.getOrNull(i),
                        transport.expirationTimeUtc?.getOrNull(i),
                        transport.iconCode?.getOrNull(i),
                        transport.iconCodeExtend?.getOrNull(i),
                        transport.precip24Hour?.getOrNull(i),
                        transport.pressureAltimeter?.getOrNull(i),
                        transport.pressureChange?.getOrNull(i),
                        transport.pressureMeanSeaLevel?.getOrNull(i),
                        transport.pressureTendencyCode?.getOrNull(i),
                        transport.pressureTendencyTrend?.getOrNull(i),
                        transport.relativeHumidity?.getOrNull(i),
                        transport.snow24Hour?.getOrNull(i),
                        transport.sunriseTimeLocal?.getOrNull(i),
                        transport.sunriseTimeUtc?.getOrNull(i),
                        transport.sunsetTimeLocal?.getOrNull(i),
                        transport.sunsetTimeUtc?.getOrNull(i),
                        transport.temperature?.getOrNull(i),
                        transport.temperatureChange24Hour?.getOrNull(i),
                        transport.temperatureDewPoint?.getOrNull(i),
                        transport.temperatureFeelsLike?.getOrNull(i),
                        transport.temperatureHeatIndex?.getOrNull(i),
                        transport.temperatureMax24Hour?.getOrNull(i),
                        transport.temperatureMaxSince7Am?.getOrNull(i),
                        transport.temperatureMin24Hour?.getOrNull(i),
                        transport.temperatureWindChill?.getOrNull(i),
                        transport.uvDescription?.getOrNull(i),
                        transport.uvIndex?.getOrNull(i),
                        transport.validTimeLocal?.getOrNull(i),
                        validTimeUtc.getOrNull(i),
                        transport.visibility?.getOrNull(i),
                        transport.windDirection?.getOrNull(i),
                        transport.windDirectionCardinal?.getOrNull(i),
                        transport.windGust?.getOrNull(i),
                        transport.windSpeed?.getOrNull(i),
                        transport.wxPhraseLong?.getOrNull(i)
                    ) }
                )
            )
        }

        // Builds the failure that carries the offending field name and a fixed message. Here it is
        // reached only for validTimeUtc.
        private fun missing(field: String): DataState.ValidationFailed =
            DataState.ValidationFailed(field, "required field is null")
    }
}

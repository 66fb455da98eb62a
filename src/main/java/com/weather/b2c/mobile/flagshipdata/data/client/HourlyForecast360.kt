/*
 * Turns an hourly forecast that arrives as parallel per-field lists into a list of per-hour Hour
 * records, wrapped in a DataState. The companion's from function checks the one required column,
 * builds one row per index, and returns either Available or ValidationFailed. Both
 * HourlyForecast360 and the nested Hour are @Serializable, so renaming their properties changes
 * their serialized keys.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyForecast360ViewData
import kotlinx.serialization.Serializable

/**
 * severeBadgeIconsExtended defaults to null, so serialized input without that key still decodes,
 * while hours must always be present.
 */
@Serializable
data class HourlyForecast360(
    val hours: List<Hour>,
    val severeBadgeIconsExtended: List<Int?>? = null
) : WeatherClientData {

    companion object {
        /**
         * The length of validTimeLocal sets the number of rows. Every other column is read with
         * getOrNull, so a missing column gives null in every row. A shorter column gives null in
         * the trailing rows, and extra entries in a longer column are dropped. For example, with 3
         * local times and 2 temperatures, hours[2].temperature is null. With 3 local times and 5
         * wind speeds, the last 2 speeds are ignored. An empty validTimeLocal still yields
         * Available with an empty hours list.
         */
        internal fun from(transport: HourlyForecast360ViewData): DataState<HourlyForecast360> {
            // validTimeLocal is the only required column, because it alone decides how many rows
            // exist. When it is null, no rows are built and the failure names that field.
            val validTimeLocal = transport.validTimeLocal ?: return missing("validTimeLocal")

            // One Hour per local valid time; the other columns may be missing or shorter.
            val hour = validTimeLocal.indices.map { index ->
                Hour(
                    cloudCover = transport.cloudCover?.getOrNull(index),
                    dayOfWeek = transport.dayOfWeek?.getOrNull(index),
                    dayOrNight = transport.dayOrNight?.getOrNull(index),
                    expirationTimeUtc = transport.expirationTimeUtc?.getOrNull(index),
                    iconCode = transport.iconCode?.getOrNull(index),
                    iconCodeExtend = transport.iconCodeExtend?.getOrNull(index),
                    precipChance = transport.precipChance?.getOrNull(index),
                    precipType = transport.precipType?.getOrNull(index),
                    pressureMeanSeaLevel = transport.pressureMeanSeaLevel?.getOrNull(index),
                    qpf = transport.qpf?.getOrNull(index),
                    qpfSnow = transport.qpfSnow?.getOrNull(index),
                    relativeHumidity = transport.relativeHumidity?.getOrNull(index),
                    stormId = transport.stormId?.getOrNull(index),
                    temperature = transport.temperature?.getOrNull(index),
                    temperatureDewPoint = transport.temperatureDewPoint?.getOrNull(index),
                    temperatureFeelsLike = transport.temperatureFeelsLike?.getOrNull(index),
                    temperatureHeatIndex = transport.temperatureHeatIndex?.getOrNull(index),
                    temperatureWindChill = transport.temperatureWindChill?.getOrNull(index),
                    uvDescription = transport.uvDescription?.getOrNull(index),
                    uvIndex = transport.uvIndex?.getOrNull(index),
                    validTimeLocal = validTimeLocal.getOrNull(index),
                    validTimeUtc = transport.validTimeUtc?.getOrNull(index),
                    visibility = transport.visibility?.getOrNull(index),
                    windDirection = transport.windDirection?.getOrNull(index),
                    windDirectionCardinal = transport.windDirectionCardinal?.getOrNull(index),
                    windGust = transport.windGust?.getOrNull(index),
                    windSpeed = transport.windSpeed?.getOrNull(index),
                    wxPhraseLong = transport.wxPhraseLong?.getOrNull(index),
                    wxPhraseShort = transport.wxPhraseShort?.getOrNull(index),
                    wxSeverity = transport.wxSeverity?.getOrNull(index)
                )
            }
            // severeBadgeIconsExtended is passed through whole, not split per hour, so its length
            // is not tied to hours.
            return DataState.Available(
                HourlyForecast360(
                    hours = hour,
                    severeBadgeIconsExtended = transport.severeBadgeIconsExtended,
                )
            )
        }

        /**
         * This pairs the field name with a fixed message, so every required-field failure reports
         * the same text.
         */
        private fun missing(field: String): DataState.ValidationFailed =
            DataState.ValidationFailed(field, "required field is null")
    }

    /**
     * This is one row of the forecast. Every property is nullable because from fills it from
     * columns that may be absent or shorter than validTimeLocal. No property has a default, so
     * with default Json settings each key must appear when decoding, even when its value is null.
     */
    @Serializable
    data class Hour(
        val cloudCover: Int?,
        val dayOfWeek: String?,
        val dayOrNight: String?,
        val expirationTimeUtc: Long?,
        val iconCode: Int?,
        val iconCodeExtend: Int?,
        val precipChance: Int?,
        val precipType: String?,
        val pressureMeanSeaLevel: Double?,
        val qpf: Double?,
        val qpfSnow: Double?,
        val relativeHumidity: Int?,
        val stormId: String?,
        val temperature: Int?,
        val temperatureDewPoint: Int?,
        val temperatureFeelsLike: Int?,
        val temperatureHeatIndex: Int?,
        val temperatureWindChill: Int?,
        val uvDescription: String?,
        val uvIndex: Int?,
        val validTimeLocal: String?,
        val validTimeUtc: Long?,
        val visibility: Double?,
        val windDirection: Int?,
        val windDirectionCardinal: String?,
        val windGust: Int?,
        val windSpeed: Int?,
        val wxPhraseLong: String?,
        val wxPhraseShort: String?,
        val wxSeverity: Int?,
    )
}

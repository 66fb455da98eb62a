/*
 * Turns a columnar forecast payload, made of parallel nullable lists with one list per field, into
 * a list of per-interval rows wrapped in a DataState. The companion's from takes the row count
 * from validTimeLocal and reads each other list at the same index. A null list or a short list
 * leaves that field null in the row. Only a null validTimeLocal makes the conversion fail.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenMinuteForecastViewData
import kotlinx.serialization.Serializable

@Serializable
data class FifteenMinuteForecast(
    val intervals: List<Interval>
) : WeatherClientData {
    /**
     * Every field is nullable because any source list may be null or shorter than validTimeLocal.
     */
    @Serializable
    data class Interval(
        val dayOfWeek: String?,
        val iconCode: Int?,
        val iconCodeExtend: Int?,
        val precipChance: Int?,
        val precipRate: Double?,
        val precipType: String?,
        val relativeHumidity: Int?,
        val snowRate: Double?,
        val temperature: Int?,
        val temperatureFeelsLike: Int?,
        val validTimeLocal: String?,
        val windDirection: Int?,
        val windDirectionCardinal: String?,
        val windSpeed: Int?,
        val wxPhraseLong: String?,
        val wxPhraseShort: String?,
        val wxSeverity: Int?
    )

    companion object {
        /**
         * Builds the failure result, carrying the field name and a fixed message.
         */
        private fun missing(field: String): DataState.ValidationFailed =
            DataState.ValidationFailed(field, "required field is null")

        /**
         * For example, if validTimeLocal has 3 entries and temperature has 2, the result has 3
         * rows and the third row's temperature is null. Entries past validTimeLocal's size in
         * other lists are dropped. An empty validTimeLocal gives Available with no intervals.
         */
        internal fun from(transport: FifteenMinuteForecastViewData): DataState<FifteenMinuteForecast> {
            // validTimeLocal drives the number of intervals; every other series is read by index
            val validTimeLocal = transport.validTimeLocal ?: return missing("validTimeLocal")
            // The index always comes from validTimeLocal.indices, so validTimeLocal.getOrNull
            // never returns null for being out of range here.
            return DataState.Available(
                FifteenMinuteForecast(
                    intervals = validTimeLocal.indices.map { index ->
                        Interval(
                        dayOfWeek = transport.dayOfWeek?.getOrNull(index),
                        iconCode = transport.iconCode?.getOrNull(index),
                        iconCodeExtend = transport.iconCodeExtend?.getOrNull(index),
                        precipChance = transport.precipChance?.getOrNull(index),
                        precipRate = transport.precipRate?.getOrNull(index),
                        precipType = transport.precipType?.getOrNull(index),
                        relativeHumidity = transport.relativeHumidity?.getOrNull(index),
                        snowRate = transport.snowRate?.getOrNull(index),
                        temperature = transport.temperature?.getOrNull(index),
                        temperatureFeelsLike = transport.temperatureFeelsLike?.getOrNull(index),
                        validTimeLocal = validTimeLocal.getOrNull(index),
                        windDirection = transport.windDirection?.getOrNull(index),
                        windDirectionCardinal = transport.windDirectionCardinal?.getOrNull(index),
                        windSpeed = transport.windSpeed?.getOrNull(index),
                        wxPhraseLong = transport.wxPhraseLong?.getOrNull(index),
                        wxPhraseShort = transport.wxPhraseShort?.getOrNull(index),
                        wxSeverity = transport.wxSeverity?.getOrNull(index))
                    }
                )
            )
        }
    }
}

/*
 * Turns a stargazing transport that holds each field as its own parallel list into a list of
 * per-hour rows, wrapped in a DataState. The validTimeUtc list sets how many rows there are, and
 * every other list is read at the same index.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData
import kotlinx.serialization.Serializable

@Serializable
data class StargazingHourlyForecast(
    val hours: List<Hour>,
) : WeatherClientData {
    /**
     * One row per forecast hour. Every field except validTimeUtc is nullable because its source
     * list may be absent or shorter.
     */
    @Serializable
    data class Hour(
        val validTimeUtc: Long?,
        val validTimeLocal: String?,
        val dayOrNight: String?,
        val dayOfWeek: String?,
        val stargazingIndex: Int?,
        val stargazingCategory: String?,
    )

    internal companion object {
        /**
         * A short list yields null for missing indexes and extra entries are dropped. For example,
         * three times with a two-entry dayOfWeek give three hours, the last with null dayOfWeek. A
         * null validTimeUtc returns required("validTimeUtc") instead of Available.
         */
        internal fun from(transport: StargazingHourlyForecastViewData): DataState<StargazingHourlyForecast> {
            return DataState.Available(
                StargazingHourlyForecast(
                    hours = transport.validTimeUtc?.mapIndexed { index, validTimeUtc ->
                        Hour(
                            validTimeUtc = validTimeUtc,
                            validTimeLocal = transport.validTimeLocal?.getOrNull(index),
                            dayOrNight = transport.dayOrNight?.getOrNull(index),
                            dayOfWeek = transport.dayOfWeek?.getOrNull(index),
                            stargazingIndex = transport.stargazingIndex?.getOrNull(index),
                            stargazingCategory = transport.stargazingCategory?.getOrNull(index),
                        )
                    } ?: return required("validTimeUtc")
                )
            )
        }
    }
}

/*
 * Models a fifteen-day intraday forecast as a raw metadata JSON element plus a list of per-daypart
 * entries, mapping the payload's short keys to readable property names. The companion's from
 * builds it from a view-data transport, decoding each forecast element through decodeWire with the
 * Forecast serializer. It wraps the assembled value in DataState.Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayIntradayForcastViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FifteenDayIntradayForcast(
    val metadata: JsonElement?,
    val forecasts: List<Forecast>
) : WeatherClientData {
    /**
     * Every field is nullable and defaults to null, so a key missing from an entry decodes to null
     * instead of failing. The serializer matches the SerialName, not the property name: "pop"
     * fills precipChance.
     */
    @Serializable
    data class Forecast(
        @SerialName("class")
        val dataClass: String? = null,
        @SerialName("clds")
        val cloudCover: Int? = null,
        @SerialName("daypart_name")
        val daypartName: String? = null,
        @SerialName("dow")
        val dayOfWeek: String? = null,
        @SerialName("expire_time_gmt")
        val expirationTimeUtc: Long? = null,
        @SerialName("fcst_valid_local")
        val validTimeLocal: String? = null,
        @SerialName("fcst_valid")
        val validTimeUtc: Long? = null,
        @SerialName("icon_code")
        val iconCode: Int? = null,
        @SerialName("icon_extd")
        val iconCodeExtend: Int? = null,
        @SerialName("phrase_12char")
        val phrase12Char: String? = null,
        @SerialName("phrase_22char")
        val phrase22Char: String? = null,
        @SerialName("phrase_32char")
        val phrase32Char: String? = null,
        @SerialName("pop")
        val precipChance: Int? = null,
        @SerialName("precip_type")
        val precipType: String? = null,
        @SerialName("qualifier_code")
        val qualifierCode: String? = null,
        @SerialName("qualifier")
        val qualifier: String? = null,
        @SerialName("rh")
        val relativeHumidity: Int? = null,
        @SerialName("subphrase_pt1")
        val subphrasePart1: String? = null,
        @SerialName("subphrase_pt2")
        val subphrasePart2: String? = null,
        @SerialName("subphrase_pt3")
        val subphrasePart3: String? = null,
        @SerialName("temp")
        val temperature: Int? = null,
        @SerialName("wdir_cardinal")
        val windDirectionCardinal: String? = null,
        @SerialName("wdir")
        val windDirection: Int? = null,
        @SerialName("wspd")
        val windSpeed: Int? = null
    )

    companion object {
        // The first forecast that fails to decode turns the whole result into a validation failure.
        internal fun from(transport: FifteenDayIntradayForcastViewData): DataState<FifteenDayIntradayForcast> {
            // A null forecasts list is treated as empty and null elements are dropped first, so
            // forecasts = null yields Available with an empty list. The "forecasts" label is
            // passed with each element, and the return inside getOrElse exits from itself,
            // abandoning the map.
            val forecasts = (transport.forecasts ?: emptyList())
                .filterNotNull()
                .map { forecast ->
                    decodeWire(forecast, Forecast.serializer(), "forecasts")
                        .getOrElse { return it.toValidationFailed() }
                }
            // Metadata is passed through as the same JsonElement, without being decoded or
            // checked.
            return DataState.Available(
                FifteenDayIntradayForcast(
                    metadata = transport.metadata,
                    forecasts = forecasts
                )
            )
        }
    }
}

/*
 * Models an hourly UV forecast as a serializable WeatherData, pairing response metadata with
 * forecast values held in parallel lists. Every property defaults to null, so
 * kotlinx.serialization can decode input that omits any key.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

@Serializable
data class HourlySunburnViewData(
    val metadata: Metadata? = null,
    val uvIndex1hour: UvIndex1Hour? = null
) : WeatherData {
    /**
     * Describes the response as a whole: its location, language, version, status and expiry.
     */
    @Serializable
    data class Metadata(
        val language: String? = null,
        val transactionId: String? = null,
        val version: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val expireTimeGmt: Long? = null,
        val statusCode: Int? = null
    )

    /**
     * Each property is a list, and both the list and its entries may be null, so readers must
     * check both.
     */
    @Serializable
    data class UvIndex1Hour(
        val fcstValid: List<Long?>? = null,
        val fcstValidLocal: List<String?>? = null,
        val num: List<Int?>? = null,
        val dow: List<String?>? = null,
        val dayInd: List<String?>? = null,
        val uvIndex: List<Int?>? = null,
        val uvDesc: List<String?>? = null,
        val uvWarning: List<Int?>? = null,
        val uvIndexRaw: List<Double?>? = null
    )
}

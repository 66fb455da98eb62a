/*
 * Holds a decoded hourly dry-skin forecast as serializable WeatherData, with optional metadata and
 * optional forecast lists; every field defaults to null, so kotlinx.serialization accepts payloads
 * that omit any key.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

@Serializable
data class HourlyDrySkinViewData(
    val metadata: Metadata? = null,
    val drySkinIndex1hour: DrySkinIndex1Hour? = null
) : WeatherData {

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
     * Each property is a list whose entries may be null, so one missing value doesn't fail
     * decoding of the whole list.
     */
    @Serializable
    data class DrySkinIndex1Hour(
        val fcstValid: List<Long?>? = null,
        val fcstValidLocal: List<String?>? = null,
        val dayInd: List<String?>? = null,
        val num: List<Int?>? = null,
        val dow: List<String?>? = null,
        val drySkinIndex: List<Int?>? = null,
        val drySkinCategory: List<String?>? = null
    )
}

/*
 * Turns the hourly UV transport view into a serializable hourly sunburn list by zipping its
 * parallel per-hour lists into one record per forecast hour, attaching converted metadata.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlySunburnViewData
import kotlinx.serialization.Serializable

@Serializable
data class HourlySunburn(val metadata: HourlyIndexMetadata?, val hours: List<Hour>) : WeatherClientData {
    /**
     * Every field is nullable because each one is read from an optional list that may be shorter
     * than the list of valid times.
     */
    @Serializable
    data class Hour(
        val validTimeUtc: Long?,
        val validTimeLocal: String?,
        val number: Int?,
        val dayOfWeek: String?,
        val dayIndicator: String?,
        val uvIndex: Int?,
        val uvDescription: String?,
        val uvWarning: Int?,
        val uvIndexRaw: Double?,
    )

    companion object {
        /** Builds one [Hour] per entry of `fcstValid`; the other parallel lists may be shorter or absent. */
        internal fun from(transport: HourlySunburnViewData): DataState<HourlySunburn> {
            // If the hourly block or its valid times are absent, the result of required, naming
            // that path, is returned instead of data.
            val h = transport.uvIndex1hour ?: return required("uvIndex1hour")
            val valid = h.fcstValid ?: return required("uvIndex1hour.fcstValid")
            // For example, 24 valid times with 20 descriptions give null descriptions for the last
            // 4 hours, and entries past 24 in any list are dropped.
            val hours = List(valid.size) { i ->
                Hour(valid[i], h.fcstValidLocal?.getOrNull(i), h.num?.getOrNull(i), h.dow?.getOrNull(i),
                    h.dayInd?.getOrNull(i), h.uvIndex?.getOrNull(i), h.uvDesc?.getOrNull(i),
                    h.uvWarning?.getOrNull(i), h.uvIndexRaw?.getOrNull(i))
            }
            // An empty valid-time list still yields Available, with no hours.
            return DataState.Available(HourlySunburn(HourlyIndexMetadata.from(transport.metadata), hours))
        }
    }
}

/*
 * Turns an hourly dry-skin view payload into per-hour client records wrapped in a DataState. The
 * companion's from returns the result of required when the drySkinIndex1hour block or its forecast
 * times are absent. Otherwise it zips that block's column lists by index into Hour rows and pairs
 * them with converted metadata.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HourlyDrySkinViewData
import kotlinx.serialization.Serializable

@Serializable
data class HourlyDrySkin(
    val metadata: HourlyIndexMetadata?,
    val hours: List<Hour>,
) : WeatherClientData {
    /**
     * Fields other than validTimeUtc come from getOrNull, so they are null wherever their column
     * is missing or shorter than fcstValid.
     */
    @Serializable
    data class Hour(
        val validTimeUtc: Long?,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val number: Int?,
        val dayOfWeek: String?,
        val drySkinIndex: Int?,
        val drySkinCategory: String?,
    )

    companion object {
        internal fun from(transport: HourlyDrySkinViewData): DataState<HourlyDrySkin> {
            val drySkin1hour = transport.drySkinIndex1hour ?: return required("drySkinIndex1hour")
            // fcstValid alone sets the row count: 24 times with a 20-entry dow column give rows 21
            // to 24 a null dayOfWeek.
            val validTimeUtc = drySkin1hour.fcstValid ?: return required("drySkinIndex1hour.fcstValid")

            // One hour per forecast time; the other columns may be shorter or missing.
            val hours = validTimeUtc.indices.map { i ->
                Hour(
                    validTimeUtc = validTimeUtc[i],
                    validTimeLocal = drySkin1hour.fcstValidLocal?.getOrNull(i),
                    dayIndicator = drySkin1hour.dayInd?.getOrNull(i),
                    number = drySkin1hour.num?.getOrNull(i),
                    dayOfWeek = drySkin1hour.dow?.getOrNull(i),
                    drySkinIndex = drySkin1hour.drySkinIndex?.getOrNull(i),
                    drySkinCategory = drySkin1hour.drySkinCategory?.getOrNull(i),
                )
            }

            // An empty fcstValid still yields Available, with an empty hours list.
            return DataState.Available(HourlyDrySkin(HourlyIndexMetadata.from(transport.metadata), hours))
        }
    }
}

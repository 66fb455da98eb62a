/*
 * Turns column-oriented flu forecast data, where each field is a parallel list, into per-district
 * Region rows wrapped in a DataState. The district code list sets how many rows there are.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalFluForecastViewData
import kotlinx.serialization.Serializable

@Serializable
data class HistoricalFluForecast(val regions: List<Region>) : WeatherClientData {

    /**
     * Every field is nullable because any column other than the district codes may be missing or
     * shorter.
     */
    @Serializable
    data class Region(
        val adminDistrictCode: String?,
        val adminDistrict: String?,
        val fluOutbreakColor: String?,
        val fluOutbreakDescription: String?,
        val fluOutbreakNumericDescription: Int?,
        val reportTimeLocal: String?
    )

    companion object {
        internal fun from(transport: HistoricalFluForecastViewData): DataState<HistoricalFluForecast> {
            // Without district codes there are no rows to build, so required's result is returned
            // before any mapping.
            val adminDistrictCode = transport.adminDistrictCode ?: return required("adminDistrictCode")

            // One region per district code; the other columns are matched by index and may be shorter.
            val districts = adminDistrictCode.indices.map { index ->
                Region(
                    adminDistrictCode = adminDistrictCode[index],
                    adminDistrict = transport.adminDistrict?.getOrNull(index),
                    fluOutbreakColor = transport.fluOutbreakColor?.getOrNull(index),
                    fluOutbreakDescription = transport.fluOutbreakDescription?.getOrNull(index),
                    fluOutbreakNumericDescription = transport.fluOutbreakNumericDescription?.getOrNull(index),
                    reportTimeLocal = transport.reportTimeLocal?.getOrNull(index)
                )
            }

            // With three codes and two adminDistrict entries, the third Region gets a null
            // adminDistrict. An empty code list still gives Available with no regions.
            return DataState.Available(HistoricalFluForecast(regions = districts))
        }
    }
}

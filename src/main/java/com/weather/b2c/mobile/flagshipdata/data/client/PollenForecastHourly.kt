/*
 * Turns pollen forecast view data, held as parallel per-field lists, into a list of per-hour rows
 * wrapped in a DataState. The companion's from method walks the UTC time list by position and
 * reads the same position from every other list to build each Hour. It returns ValidationFailed
 * when no times are given or no hour survives, otherwise Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenForecastHourlyViewData
import kotlinx.serialization.Serializable

@Serializable
data class PollenForecastHourly(val hours: List<Hour>) : WeatherClientData {
    @Serializable
    data class Hour(
        val validTimeUtc: Long,
        val validTimeLocal: String,
        val total: PollenValues,
        val grass: PollenValues,
        val tree: PollenValues,
        val weed: PollenValues
    )

    /**
     * Count and risk may be null because from copies them straight from their lists, while index
     * is always set since from drops any hour that lacks one.
     */
    @Serializable
    data class PollenValues(
        val count: Double?,
        val risk: String?,
        val index: Int
    )

    companion object {
        internal fun from(transport: PollenForecastHourlyViewData): DataState<PollenForecastHourly> {
            // The UTC list alone sets how many hours are tried, so entries past its length in
            // other lists are ignored.
            val utcTimes = transport.validTimeUtc
            if (utcTimes.isNullOrEmpty()) return DataState.ValidationFailed("validTimeUtc", "required field is null or empty")

            // An hour is skipped when its time or any of its pollen indices is missing
            val hours = utcTimes.indices.mapNotNull { index ->
                Hour(
                    validTimeUtc = transport.validTimeUtc?.getOrNull(index) ?: return@mapNotNull null,
                    validTimeLocal = transport.validTimeLocal?.getOrNull(index) ?: return@mapNotNull null,
                    total = PollenValues(
                        count = transport.totalPollenCount?.getOrNull(index),
                        risk = transport.totalPollenRisk?.getOrNull(index),
                        index = transport.totalPollenIndex?.getOrNull(index) ?: return@mapNotNull null
                    ),
                    grass = PollenValues(
                        count = transport.grassPollenCount?.getOrNull(index),
                        risk = transport.grassPollenRisk?.getOrNull(index),
                        index = transport.grassPollenIndex?.getOrNull(index) ?: return@mapNotNull null
                    ),
                    tree = PollenValues(
                        count = transport.treePollenCount?.getOrNull(index),
                        risk = transport.treePollenRisk?.getOrNull(index),
                        index = transport.treePollenIndex?.getOrNull(index) ?: return@mapNotNull null
                    ),
                    weed = PollenValues(
                        count = transport.weedPollenCount?.getOrNull(index),
                        risk = transport.weedPollenRisk?.getOrNull(index),
                        index = transport.weedPollenIndex?.getOrNull(index) ?: return@mapNotNull null
                    )
                )
            }

            // This is also reported under validTimeUtc when another column caused every drop, such
            // as a null tree index list.
            if (hours.isEmpty()) return DataState.ValidationFailed("validTimeUtc", "no hour had every required column")
            return DataState.Available(PollenForecastHourly(hours))
        }
    }
}

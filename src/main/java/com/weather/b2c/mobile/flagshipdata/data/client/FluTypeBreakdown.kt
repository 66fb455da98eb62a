/*
 * Converts a list of FluTypeBreakdownViewData into a serializable FluTypeBreakdown wrapped in a
 * DataState. The from method walks the input in order and maps each item through itemFrom into an
 * Entry. It returns Available only when every item converts, and the first other state ends the
 * walk and becomes the result.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FluTypeBreakdownViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FluTypeBreakdown(
    val entries: List<Entry>
) : WeatherClientData {

    companion object {
        /**
         * Copies the ten fields one for one with no checks, so every value, null included, passes
         * through as given.
         */
        private fun itemFrom(transport: FluTypeBreakdownViewData): DataState<Entry> =
            DataState.Available(
                Entry(
                    regionType = transport.regionType,
                    region = transport.region,
                    year = transport.year,
                    week = transport.week,
                    totalSpecimens = transport.totalSpecimens,
                    totalA = transport.totalA,
                    totalB = transport.totalB,
                    percentPositive = transport.percentPositive,
                    percentA = transport.percentA,
                    percentB = transport.percentB
                )
            )

        internal fun from(transport: List<FluTypeBreakdownViewData>): DataState<FluTypeBreakdown> {
            val list = ArrayList<Entry>(transport.size)
            // A failure at any position discards all entries collected so far, so no partial list
            // is ever returned.
            for ((index, item) in transport.withIndex()) {
                // For example, a ValidationFailed on field year at index 2 is reported as
                // entries[2].year with the same reason.
                when (val state = itemFrom(item)) {
                    is DataState.Available -> list.add(state.value)
                    // Prefix the failing field with the entry's position in the list
                    is DataState.ValidationFailed -> return DataState.ValidationFailed(
                        "entries[$index].${state.field}",
                        state.reason
                    )
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        return state as DataState<FluTypeBreakdown>
                    }
                }
            }
            // An empty input list gives Available with an empty entries list.
            return DataState.Available(FluTypeBreakdown(list))
        }
    }

    /**
     * Every field stays a nullable string, with no numeric parsing, under upper-case serialized
     * names.
     */
    @Serializable
    data class Entry(
        @SerialName("REGION_TYPE") val regionType: String?,
        @SerialName("REGION") val region: String?,
        @SerialName("YEAR") val year: String?,
        @SerialName("WEEK") val week: String?,
        @SerialName("TOTAL_SPECIMENS") val totalSpecimens: String?,
        @SerialName("TOTAL_A") val totalA: String?,
        @SerialName("TOTAL_B") val totalB: String?,
        @SerialName("PERCENT_POSITIVE") val percentPositive: String?,
        @SerialName("PERCENT_A") val percentA: String?,
        @SerialName("PERCENT_B") val percentB: String?
    )
}

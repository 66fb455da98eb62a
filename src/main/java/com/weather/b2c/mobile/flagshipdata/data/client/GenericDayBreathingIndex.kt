/*
 * Converts a breathing-index view-data payload, whose fields are parallel JSON arrays of per-day
 * objects keyed "day" and "night", into a list of typed days. from drives the conversion: the
 * day-part name array sets the day count, and for each position fromDaypart pulls the matching
 * entries out of every array through fromHalf. Entries that are absent or of the wrong JSON type
 * become null fields rather than failing the whole result.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GenericDayBreathingIndexViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

@Serializable
public data class GenericDayBreathingIndex(
    val days: List<Day>
) : WeatherClientData {
    @Serializable
    public data class Day(
        public val day: Daypart,
        public val night: Daypart
    )

    @Serializable
    public data class Daypart(
        val name: String?,
        val breathingIndex: Int?,
        val breathingCategory: String?,
        val validTimeLocal: String?
    )

    public companion object {

        // Looks up the "day" or "night" entry of the object at the given position, if it is a primitive
        private fun fromHalf(
            list: List<JsonElement?>?,
            index: Int,
            partName: String
        ): JsonPrimitive? = (list?.getOrNull(index) as? JsonObject)?.get(partName) as? JsonPrimitive

        private fun fromDaypart(
            names: List<JsonElement?>?,
            data: GenericDayBreathingIndexViewData,
            index: Int,
            partName: String
        ): Daypart {
            val name = fromHalf(names, index, partName)?.takeIf { it.isString }?.content
            // intOrNull yields null when the primitive holds no integer.
            val ind = fromHalf(data.breathingIndex, index, partName)?.intOrNull
            val category = fromHalf(data.breathingCategory, index, partName)?.takeIf { it.isString }?.content
            val validTimeLocal = fromHalf(data.fcstValidLocal, index, partName)?.takeIf { it.isString }?.content
            return Daypart(name, ind, category, validTimeLocal)
        }

        @Suppress("ReturnCount")
        internal fun from(transport: GenericDayBreathingIndexViewData): DataState<GenericDayBreathingIndex> {
            // Only the name array is required; the others may be null, which leaves their fields
            // null in every Daypart.
            val names = transport.dayPartName ?: return required("dayPartName")
            // Example: three names and two breathingIndex entries give three Days, the third with
            // a null breathingIndex.
            return DataState.Available(GenericDayBreathingIndex(
                days = names.indices.map { index ->
                    Day(
                        fromDaypart(names, transport, index, "day"),
                        fromDaypart(names, transport, index, "night")
                    )
                }
            ))
        }
    }
}

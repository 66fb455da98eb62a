/*
 * Turns a pollen forecast payload into a list of per-period records. The companion's from reads
 * the pollenForecast12hour element and decodes it into Wire's parallel arrays. It then joins those
 * arrays by index into Period objects and keeps the transport's metadata as it is.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayPollenIndexViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Result model: metadata passes through untouched, and periods holds one entry per fcstValid slot,
 * in wire order.
 */
@Serializable
data class FiveDayPollenIndex(
    val metadata: JsonElement?,
    val periods: List<Period>
) : WeatherClientData {
    /** Parallel arrays as delivered; entry i of each list belongs to period i. */
    @Serializable
    data class Wire(
        val fcstValid: List<Long?>? = null,

        val fcstValidLocal: List<String?> = emptyList(),

        val dayInd: List<String?> = emptyList(),

        val num: List<Int?> = emptyList(),

        val daypartName: List<String?> = emptyList(),

        val grassPollenIndex: List<Int?> = emptyList(),

        val grassPollenCategory: List<String?> = emptyList(),

        val treePollenIndex: List<Int?> = emptyList(),

        val treePollenCategory: List<String?> = emptyList(),

        val ragweedPollenIndex: List<Int?> = emptyList(),

        val ragweedPollenCategory: List<String?> = emptyList()
    )

    /**
     * One forecast daypart. Every field is nullable because the matching wire entry may be null or
     * absent.
     */
    @Serializable
    data class Period(
        val validTimeUtc: Long?,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val daypartNumber: Int?,
        val daypartName: String?,
        val grassPollenIndex: Int?,
        val grassPollenCategory: String?,
        val treePollenIndex: Int?,
        val treePollenCategory: String?,
        val ragweedPollenIndex: Int?,
        val ragweedPollenCategory: String?
    )

    companion object {
        /**
         * Returns Available only when both the payload and its fcstValid array are present; any
         * decode error goes through toValidationFailed.
         */
        internal fun from(transport: FiveDayPollenIndexViewData): DataState<FiveDayPollenIndex> {
            // A missing payload returns early, so decodeWire never sees null.
            val wirePayload = transport.pollenForecast12hour ?: return required("pollenForecast12hour")
            // fcstValid alone sets the period count. With 10 timestamps and only 8
            // grassPollenIndex entries, periods 8 and 9 get a null grass index, and entries past
            // index 9 in any other array are dropped. A null timestamp still produces a Period,
            // with a null validTimeUtc.
            return decodeWire(wirePayload, Wire.serializer(), "pollenForecast12hour")
                .fold(
                    onSuccess = { wire ->
                        val fcstValid = wire.fcstValid ?: return required("pollenForecast12hour.fcstValid")
                        DataState.Available(
                            FiveDayPollenIndex(
                                metadata = transport.metadata,
                                periods = fcstValid.indices.map { index ->
                                    Period(
                                        validTimeUtc = fcstValid[index],
                                        validTimeLocal = wire.fcstValidLocal.getOrNull(index),
                                        dayIndicator = wire.dayInd.getOrNull(index),
                                        daypartNumber = wire.num.getOrNull(index),
                                        daypartName = wire.daypartName.getOrNull(index),
                                        grassPollenIndex = wire.grassPollenIndex.getOrNull(index),
                                        grassPollenCategory = wire.grassPollenCategory.getOrNull(index),
                                        treePollenIndex = wire.treePollenIndex.getOrNull(index),
                                        treePollenCategory = wire.treePollenCategory.getOrNull(index),
                                        ragweedPollenIndex = wire.ragweedPollenIndex.getOrNull(index),
                                        ragweedPollenCategory = wire.ragweedPollenCategory.getOrNull(index)
                                    )
                                }
                            )
                        )
                    },
                    onFailure = { error -> error.toValidationFailed() }
                )
        }
    }
}

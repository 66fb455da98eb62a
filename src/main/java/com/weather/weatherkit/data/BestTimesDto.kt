/*
 * Maps a JSON payload of hourly scores into nullable fields whose null defaults let missing keys
 * decode without error; SlotDto appears both in the top-level window list and inside the
 * best-times block.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BestTimesDto(
    @SerialName("Window") val window: List<SlotDto?>? = null,
    @SerialName("BestTimes") val bestTimes: BlockDto? = null,
) {
    /**
     * Start and End are kept as raw strings, with no time parsing at this level.
     */
    @Serializable
    data class BlockDto(
        @SerialName("Start") val start: String? = null,
        @SerialName("End") val end: String? = null,
        @SerialName("Mean") val mean: Double? = null,
        @SerialName("Avg") val avg: Double? = null,
        @SerialName("Worst") val worst: Double? = null,
        @SerialName("Hours") val hours: List<SlotDto?>? = null,
    )

    /**
     * Null list entries are allowed in both lists that hold this type.
     */
    @Serializable
    data class SlotDto(
        @SerialName("Hour") val hour: String? = null,
        @SerialName("Score") val score: Double? = null,
    )
}

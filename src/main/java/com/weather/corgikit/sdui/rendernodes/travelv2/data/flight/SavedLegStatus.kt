package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.JsonClass

/**
 * One entry in the saved flight status map.
 *
 * - [departureMillis]: departure time of the leg in epoch milliseconds.
 * - [status]: the last saved status, or `null` when none is held.
 * - [failedBackfills]: count of failed backfill attempts.
 */
@JsonClass(generateAdapter = true)
data class SavedLegStatus(
    val departureMillis: Long,
    val status: SavedFlightStatus? = null,
    val failedBackfills: Int = 0,
    /** Epoch milliseconds of the last backfill error, or null if none. */
    val lastErrorAtMillis: Long? = null,
    /** Epoch milliseconds of the last live error, or null if none. */
    val lastLiveErrorAtMillis: Long? = null,
)

/*
 * Moshi-serialized payload holding a start time string, a duration and an hour list.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSchedulePayload(
    val startsAtUTC: String,
    val durationSeconds: Int,
    val leadHours: List<Int>
)

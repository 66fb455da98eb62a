/*
 * Identifies an analytics session by its id and start time in milliseconds.
 */
package com.weather.corgikit.analytics.session.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Session(
    val id: String,
    val startTimeMillis: Long,
)

package com.weather.upsx.model

import com.squareup.moshi.JsonClass

/**
 * Pairs an id with a non-null value of any type.
 */
@JsonClass(generateAdapter = true)
data class SegmentValue(
    val id: String,
    val value: Any
)

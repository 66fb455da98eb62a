/*
 * Holds submitted and derived segment lists, each defaulting to empty.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSegments(val submitted: List<SegmentValue> = emptyList(), val derived: List<SegmentValue> = emptyList())

/*
 * Holds whether a repeat is active and its list of day numbers.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RepeaterPayload(
    val isActive: Boolean,
    val days: List<Int>
)

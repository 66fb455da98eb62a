/*
 * Holds delay, cancellation and total counts, all required non-null integers.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Disruptions(
    val delays: Int,
    val cancellations: Int,
    val total: Int,
)

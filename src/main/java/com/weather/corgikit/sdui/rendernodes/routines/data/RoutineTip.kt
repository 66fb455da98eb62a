package com.weather.corgikit.sdui.rendernodes.routines.data

import com.squareup.moshi.JsonClass

/**
 * A single routine tip.
 *
 * [headline] the tip's headline
 * [body] the tip's body text
 */
@JsonClass(generateAdapter = true)
data class RoutineTip(
    val headline: String,
    val body: String
)

/*
 * Holds one advisory entry's optional list of tropical track positions.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalTrackAdvisory(
    val tracks: List<TropicalTrackPosition>? = null
)

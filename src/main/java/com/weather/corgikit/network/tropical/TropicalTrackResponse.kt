/*
 * Top-level tropical track payload: an optional list of advisories.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalTrackResponse(
    val advisoryinfo: List<TropicalTrackAdvisory>? = null
)

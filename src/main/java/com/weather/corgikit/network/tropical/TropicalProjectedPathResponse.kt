/*
 * Holds the advisory entries parsed from a projected-path response; an absent list stays null.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalProjectedPathResponse(
    val advisoryinfo: List<TropicalProjectedPathAdvisory>? = null,
)

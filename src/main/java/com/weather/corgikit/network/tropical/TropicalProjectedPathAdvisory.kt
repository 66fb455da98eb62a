/*
 * Moshi model for a projected-path response, where projectedpath is null when the field is absent.
 */
package com.weather.corgikit.network.tropical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TropicalProjectedPathAdvisory(
    val projectedpath: List<TropicalProjectedPosition>? = null,
)

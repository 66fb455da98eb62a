/*
 * Holds radar map settings, giving each field a default value; every field is nullable, and Moshi
 * generates the JSON adapter for this class.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalOnlyRadarSettings(
	val mapOverlayKey: String? = "radar",
	val mapAddOns: List<String>? = emptyList(),
	val userHasSelectedLayer: Boolean? = false,
	val userHasSelectedStyle: Boolean? = false,
	val mapLayerOrder: List<String>? = listOf()
)

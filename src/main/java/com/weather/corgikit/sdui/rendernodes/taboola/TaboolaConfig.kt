/*
 * Holds the Taboola placement settings read from JSON, with indexId optional and defaulting to
 * null.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaboolaConfig(val mode: String, val placement: String, val pageUrl: String, val pageType: String, val placementType: String, val indexId: String? = null)

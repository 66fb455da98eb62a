/*
 * Nullable text and background color names, read from JSON by Moshi.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightColors(val textColor: String? = null, val backgroundColor: String? = null)

/*
 * Declares a pair of nullable snow values that Moshi can serialize.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Percentile(val snow10: Double?, val snow90: Double?)

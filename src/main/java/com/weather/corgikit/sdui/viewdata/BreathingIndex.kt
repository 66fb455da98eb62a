/*
 * Holds required integer day and night breathing index values.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BreathingIndex(val day: Int, val night: Int)

/*
 * Pairs a view key with optional breathing-index instance data for JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericDayBreathingIndexViewData(
        override val key: String,
        val response: GenericDayBreathingIndexInstanceData?
) : ViewData

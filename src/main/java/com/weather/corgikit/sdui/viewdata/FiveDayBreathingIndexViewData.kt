/*
 * Binds the key that ViewData requires to one parsed breathing-index response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiveDayBreathingIndexViewData(
    override val key: String,
    val response: FiveDayBreathingIndexInstanceData
) : ViewData

/*
 * Supplies the ViewData key alongside one parsed pollen response; both are required in JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiveDayPollenIndexViewData(
    override val key: String,
    val response: FiveDayPollenIndexInstanceData,
) : ViewData

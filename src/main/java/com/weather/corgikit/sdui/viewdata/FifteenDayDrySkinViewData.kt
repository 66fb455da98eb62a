/*
 * Moshi-serializable view data pairing a ViewData key with a response payload.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FifteenDayDrySkinViewData(
    override val key: String,
    val response: FifteenDayDrySkinInstanceData
): ViewData

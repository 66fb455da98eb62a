/*
 * Holds a list of historical storms; the list itself may be null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Historical(
    val storms: List<HistoricalStorm>?,
)

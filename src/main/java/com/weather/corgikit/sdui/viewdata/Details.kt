/*
 * Holds a single nullable AlertDetail.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(
    val alertDetail: AlertDetail?,
)

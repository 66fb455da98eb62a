/*
 * Three pro tip text fields, each empty by default, with a generated Moshi adapter.
 */
package com.weather.corgikit.sdui.rendernodes.protip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProTipData(
    val detailText: String = "",
    val detailTitle: String = "",
    val mainText: String = "",
)

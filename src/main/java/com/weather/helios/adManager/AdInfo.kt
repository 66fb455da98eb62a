/*
 * Moshi-serializable ad description with four string fields, all defaulting to empty.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdInfo(
    val creativeId: String = "",
    val lineItemId: String = "",
    val height: String = "",
    val width: String = "",
)

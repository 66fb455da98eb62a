/*
 * Pairs a response type name with its required integer code.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseType(
    val responseType: String,
    val responseTypeCode: Int
)

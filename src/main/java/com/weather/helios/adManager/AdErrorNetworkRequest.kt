/*
 * Moshi-serializable record of three strings, src, code and message, each defaulting to empty.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdErrorNetworkRequest(
    val src: String = "",
    val code: String = "",
    val message: String = ""
)

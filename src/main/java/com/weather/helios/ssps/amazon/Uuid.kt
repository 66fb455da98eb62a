/*
 * Moshi-serializable record of a media type, size and uuid string.
 */
package com.weather.helios.ssps.amazon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Uuid(
    val mediaType: String,
    val size: String,
    val uuid: String,
)

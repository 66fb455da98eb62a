/*
 * Single envelope record; type and source must be present and non-null, while value and err may be
 * null.
 */
package com.weather.helios.module.liveramp.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvelopeEntry(
    @Json(name = "type") val type: Int,
    @Json(name = "source") val source: String,
    @Json(name = "value") val value: String?,
    @Json(name = "err") val err: String?
)

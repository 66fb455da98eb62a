/*
 * Moshi-mapped response body holding an optional list of envelope entries.
 */
package com.weather.helios.module.liveramp.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvelopeApiResponse(
    @Json(name = "envelopes") val envelopes: List<EnvelopeEntry>?
)

/*
 * Holds one required endpoint id string, read and written as JSON by a Moshi-generated adapter.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EndpointPayload(
    val endpointId: String
)

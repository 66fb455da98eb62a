/*
 * Holds an endpoint ID and address as a two-key JSON object.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AddressUpdatePayload(
    val EndpointID: String,
    val Address: String
)

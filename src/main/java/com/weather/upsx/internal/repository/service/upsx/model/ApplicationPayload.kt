/*
 * Holds the three required strings of an application entry, which ApplicationPayloadJsonAdapter
 * reads and writes.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
internal data class ApplicationPayload(
    val appId: String,
    val endpointId: String,
    val version: String,
)

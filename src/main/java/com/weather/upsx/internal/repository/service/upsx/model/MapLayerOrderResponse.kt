/*
 * Response body whose three members are all optional and default to null when absent.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MapLayerOrderResponse(
    val key: String? = null,
    val lastUpdatedAt: String? = null,
    val value: List<String>? = null,
)

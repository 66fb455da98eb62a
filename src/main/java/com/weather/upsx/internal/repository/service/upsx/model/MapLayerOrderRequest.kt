/*
 * Request body wrapping a single required list of strings under the JSON name value.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MapLayerOrderRequest(
    val value: List<String>,
)

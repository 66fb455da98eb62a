/*
 * Serializable layout properties of a fill layer. fillSortKey is written under the "fill-sort-key"
 * key, and both properties default to null.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class FillLayout (
    @SerialName("fill-sort-key")
    internal val fillSortKey: JsonElement? = null,
    internal val visibility: String? = null
)

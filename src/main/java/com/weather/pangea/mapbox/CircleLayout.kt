/*
 * Serializable layout block for a circle layer, holding an optional JSON circle-sort-key and
 * visibility string.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class CircleLayout(
    @SerialName("circle-sort-key")
    internal val circleSortKey: JsonElement? = null,
    internal val visibility: String? = null,
)

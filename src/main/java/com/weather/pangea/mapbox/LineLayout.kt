/*
 * Serializable data class holding a line layer's layout properties under their hyphenated JSON
 * keys; every property is nullable and defaults to null. lineJoin and lineSortKey are JsonElement,
 * so they can hold either a plain value or an expression array.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@Suppress("LibraryEntitiesShouldNotBePublic", "UnnecessaryAbstractClass")
internal data class LineLayout(
    @SerialName("line-cap")
    internal val lineCap: String? = null,
    @SerialName("line-join")
    internal val lineJoin: JsonElement? = null,
    @SerialName("line-miter-limit")
    internal val lineMiterLimit: Double? = null,
    @SerialName("line-round-limit")
    internal val lineRoundLimit: Double? = null,
    @SerialName("line-sort-key")
    internal val lineSortKey: JsonElement? = null,
    internal val visibility: String? = null
)

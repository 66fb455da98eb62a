/*
 * Holds a Mapbox symbol layer as read from JSON, with the keys maxzoom, minzoom and source-layer
 * mapped to Kotlin names and every field optional. A missing source-layer becomes "source-layer".
 */
package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * In polymorphic decoding of LayerProperties, the type name "symbol" selects this class.
 */
@Serializable
@SerialName("symbol")
internal data class SymbolLayerProperties(
    internal override val id: String? = null,
    internal override val source : String? = null,
    @SerialName("maxzoom")
    internal override val maxZoom : Double? = null,
    @SerialName("minzoom")
    internal override val minZoom : Double? = null,
    @SerialName("source-layer")
    internal val sourceLayer : String = "source-layer",
    internal override val slot : String? = null,
    internal override val transition: Transition? = null,
    internal val filter: JsonArray? = null,
    internal val paint: SymbolPaint? = null,
    internal val layout : SymbolLayout? = null
) : LayerProperties() {
    override fun createLayer(id: String, sourceId: String): MapboxLayer {
        // Passes the caller's id and sourceId, not the decoded id and source fields.
        return createSymbolLayer(id, sourceId)
    }
}

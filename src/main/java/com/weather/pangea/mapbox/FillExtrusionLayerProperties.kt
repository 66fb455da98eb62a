/*
 * Holds the settings of a "fill-extrusion" map layer as it is read from JSON, mapping the keys
 * "maxzoom", "minzoom" and "source-layer" onto Kotlin names; createLayer builds the layer from it.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * The class serial name "fill-extrusion" marks this subtype when LayerProperties is decoded
 * polymorphically; a missing "source-layer" key decodes as the literal "source-layer".
 */
@Serializable
@SerialName("fill-extrusion")
internal data class FillExtrusionLayerProperties(
    override val id: String? = null,
    override val source: String? = null,
    @SerialName("maxzoom")
    override val maxZoom: Double? = null,
    @SerialName("minzoom")
    override val minZoom: Double? = null,
    @SerialName("source-layer")
    internal val sourceLayer: String = "source-layer",
    override val slot: String? = null,
    override val transition: Transition? = null,
    internal val filter: JsonArray? = null,
    internal val paint: FillExtrusionPaint? = null,
    internal val layout: FillExtrusionLayout? = null
) : LayerProperties() {

    /**
     * Uses the id and sourceId arguments, not the id and source fields above.
     */
    override fun createLayer(id: String, sourceId: String): MapboxLayer {
        return createFillExtrusionLayer(id, sourceId)
    }
}

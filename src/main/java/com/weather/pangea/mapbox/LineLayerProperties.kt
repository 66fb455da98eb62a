/*
 * Holds the settings of a line map layer as a serializable record tagged "line" and builds a map
 * layer from them through createLineLayer.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * Unlike the other fields, an absent "source-layer" key yields the literal "source-layer" rather
 * than null.
 */
@Serializable
@SerialName("line")
internal data class LineLayerProperties(
    override val id: String? = null,
    override val source: String? = null,
    @SerialName("maxzoom") override val maxZoom: Double? = null,
    @SerialName("minzoom") override val minZoom: Double? = null,
    @SerialName("source-layer") internal val sourceLayer: String = "source-layer",
    override val slot: String? = null,
    override val transition: Transition? = null,
    internal val filter: JsonArray? = null,
    internal val paint: LinePaint? = null,
    internal val layout: LineLayout? = null,
) : LayerProperties() {

    /**
     * Builds with the id and sourceId arguments, not the id and source fields.
     */
    override fun createLayer(id: String, sourceId: String): MapboxLayer =
        createLineLayer(id, sourceId)
}

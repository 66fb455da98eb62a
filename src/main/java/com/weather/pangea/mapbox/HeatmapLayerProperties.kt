/*
 * Describes a heatmap map layer read from JSON with kotlinx.serialization. The serial name
 * "heatmap" tags this LayerProperties subtype, and the maxzoom, minzoom and source-layer keys map
 * to camel-case fields. Absent keys fall back to the defaults shown.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * Unlike the other fields, sourceLayer is never null and has a fixed default string.
 */
@Serializable
@SerialName("heatmap")
internal class HeatmapLayerProperties(
    override val id: String? = null,
    override val source: String? = null,
    @SerialName("maxzoom")
    override val maxZoom: Double? = null,
    @SerialName("minzoom")
    override val minZoom: Double? = null,
    @SerialName("source-layer")
    internal val sourceLayer: String = "source-layer",
    override val slot: String? = null,
    internal val filter: JsonArray? = null,
    override val transition: Transition? = null,
    internal val paint: HeatmapPaint? = null,
    internal val layout: HeatmapLayout? = null,
) : LayerProperties() {
    /**
     * Builds the layer from the id and sourceId arguments, not from this object's id and source
     * fields.
     */
    override fun createLayer(id: String, sourceId: String): MapboxLayer = createHeatmapLayer(id, sourceId)
}

/*
 * Holds a background layer's style properties as serializable data and builds the matching Mapbox
 * layer from them, passing only the layer id to createBackgroundLayer.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * The name background serves as this class's type value when it is serialized polymorphically.
 */
@Serializable
@SerialName("background")
internal data class BackgroundLayerProperties(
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
    internal val paint: BackgroundPaint? = null,
    internal val layout: BackgroundLayout? = null
) : LayerProperties() {

    /**
     * sourceId is not passed on, since a background layer draws no source data.
     */
    override fun createLayer(id: String, sourceId: String): MapboxLayer {
        return createBackgroundLayer(id)
    }
}

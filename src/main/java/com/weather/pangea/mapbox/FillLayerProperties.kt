/*
 * Holds the settings of a fill layer read from JSON, with the keys maxzoom, minzoom and
 * source-layer mapped onto Kotlin names, and builds a Mapbox layer from them through
 * createFillLayer.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * When LayerProperties is decoded polymorphically, the type value "fill" selects this class.
 */
@SerialName("fill")
@Serializable
internal data class FillLayerProperties(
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
    internal val paint: FillPaint? = null,
    internal val layout: FillLayout? = null,
) : LayerProperties() {
    /**
     * The layer is built from the id and sourceId passed in, not from this object's own id and
     * source, which may be null.
     */
    override fun createLayer(id: String, sourceId: String): MapboxLayer = createFillLayer(
        id,
        sourceId
    )
}

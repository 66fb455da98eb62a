package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * A Circle layer uses circles from a vector tile source to create a layer.
 *
 * It draws each feature of the layer as a circle whose center is defined by the location of the associated point or
 * polygon.
 *
 * Many properties for styling a circle layer are exposed as data expressions. Using these, you can create highly
 * customized styles, see [Mapbox Data Expressions](https://docs.mapbox.com/style-spec/expressions/)
 *
 * @property sourceLayer Vector tile source layer name. To render geometry from a layer with geometry types
 * other than point (eg. polygon, line), set circle.source-layer to the name of the source layer for those geometries.
 * @property transition Single circle transition definition. [Docs Link](https://docs.mapbox.com/style-spec/reference/transition/)
 * @property filter Immutable json data expression used to filter rendered features. It is an array with the first
 * element being either a comparison operator, logical operator or membership operator. Subsequent elements can
 * be field names, literal values or if the operator is a comparison operator, additional nested expressions.
 * [Docs Link](https://docs.mapbox.com/help/tutorials/expressions/#filter-features)
 *
 * @see LayerProperties
 */
@Serializable
@SerialName("circle")
internal data class CircleLayerProperties(
        override val id: String? = null,
        override val source: String? = null,
        @SerialName(value = "maxzoom") override val maxZoom: Double? = null,
        @SerialName(value = "minzoom") override val minZoom: Double? = null,
        @SerialName(value = "source-layer") internal val sourceLayer: String = "source-layer",
        override val slot: String? = null,
        override val transition: Transition? = null,
        internal val filter: JsonArray? = null,
        internal val paint: CirclePaint? = null,
        internal val layout: CircleLayout? = null
): LayerProperties() {
    /**
     * Builds the circle layer from the caller's id and sourceId rather than the nullable id and
     * source properties, so a layer can be created even when this configuration leaves those
     * unset.
     */
    override fun createLayer(id: String, sourceId: String): MapboxLayer {
        // The whole property set is passed along, so sourceLayer always carries a value. It is the
        // literal "source-layer" when none was given, while the other optional fields stay null.
        return createCircleLayer(id, sourceId)
    }
}

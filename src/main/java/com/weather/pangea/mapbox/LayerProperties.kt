/*
 * Describes a serializable Mapbox layer configuration whose subclasses build the concrete layer
 * from a resolved id and source id.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.types.StyleTransition
import com.weather.pangea.core.nextId
import com.weather.pangea.mapbox.internal.MapboxLayer
import kotlinx.serialization.Serializable

@Serializable
public sealed class LayerProperties {
    internal abstract val id: String?

    internal abstract val maxZoom: Double?

    internal abstract val minZoom: Double?

    internal abstract val slot: String?

    internal abstract val transition: Transition?

    internal abstract val source: String?

    internal fun Transition?.withTransition(
        block: (StyleTransition) -> Unit,
    ) {
        (this ?: this@LayerProperties.transition)?.mapbox?.let(block)
    }

    public abstract fun createLayer(
        id: String,
        sourceId: String,
    ): MapboxLayer

    internal fun createLayer(defaultSourceId: String): MapboxLayer {
        // A missing id is generated by nextId with this prefix, and a missing source falls back to
        // the caller's default source id.
        val id = id ?: nextId("mapbox-layer")
        val sourceId = source ?: defaultSourceId

        // Zoom limits and slot are copied onto every created layer, null values included.
        return createLayer(id, sourceId).also { layer ->
            layer.maxZoomLevel = maxZoom
            layer.minZoomLevel = minZoom
            layer.slot = slot
        }
    }
}

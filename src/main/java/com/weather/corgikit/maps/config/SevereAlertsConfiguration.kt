/*
 * Styles a vector alert layer with a translucent red fill and black outlines, and keeps it in step
 * with the map animation time. When a vector layer is added, it subscribes to time changes and
 * restyles the layer on each one. The subscription is kept per layer until removal disposes it.
 */
package com.weather.corgikit.maps.config

import android.content.Context
import com.weather.corgikit.maps.LayerLifecycleObserver
import com.weather.pangea.core.Disposable
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.MapViewport
import kotlin.time.Instant

class SevereAlertsConfiguration(
    val productId: String,
    override val id: String = "severe_alerts",
    override val descriptionTKey: String? = null,
    override val icon: String? = null,
    override val preview: String? = null,
    override val zIndex: Int = 0,
    override val legend: String? = null,
    override val analyticsName: String? = null,
) : AddOnLayerConfiguration(),
    LayerLifecycleObserver {

    /**
     * Maps each added vector layer to its time subscription. Layers that are not vector layers
     * never get an entry.
     */
    val disposableMap = mutableMapOf<Layer, Disposable>()
    override fun onLayerAdded(layer: Layer, viewport: MapViewport, context: Context) {
        val vector = layer as? VectorLayer ?: return

        disposableMap[layer] = viewport.animator.timeChanged.subscribe { timeChangedEvent ->
            style(vector,  timeChangedEvent.time)
        }
        // Applies the current time at once, so the layer is styled before any time change arrives.
        style(vector, viewport.animator.time)
    }
    private fun style(vector: VectorLayer, time : Instant){
            // The filter keeps features without endTimeUTC and those whose endTimeUTC is at or
            // after the map time in epoch seconds. At time 1000, an alert ending at 999 is hidden
            // and one ending at 1000 stays.
            val sourceId = "source-layer"
            // Hides alerts that have already ended at the map time.
            val timeFilter =  """
                "filter": ["any", ["!", ["has", "endTimeUTC"]],
                    [">=", ["get", "endTimeUTC"], ${time.epochSeconds}]
                ]
            """.trimIndent()
            // The fill and stroke layers share one source layer and filter, and their ids are
            // built from the vector layer id.
            val alertStyle =
                """
                [
                    {
                        "id": "${vector.id}_fill",
                        "type": "fill",
                        "source-layer": "$sourceId",
                        "paint": {
                            "fill-color": "#cb0000",
                            "fill-opacity": 0.3,
                            "fill-emissive-strength": 1
                        },
                        $timeFilter
                    },
                    {
                        "id": "${vector.id}_stroke",
                        "type": "line",
                        "source-layer": "$sourceId",
                        "paint": {
                            "line-color": "#000000",
                            "line-width": 1
                        },
                        $timeFilter
                    }
                ]
            """.trimIndent()

            vector.style = alertStyle
    }

    override fun onLayerRemoved(layer: Layer, viewport: MapViewport, context: Context) {
        // remove returns null for a layer that was never subscribed, so removing such a layer does
        // nothing.
        disposableMap.remove(layer)?.dispose()
    }
}

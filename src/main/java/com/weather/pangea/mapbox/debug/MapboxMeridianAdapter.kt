/*
 * Draws the prime meridian and the antimeridian on a Mapbox style from one fixed GeoJSON source.
 * The source has two features tagged by a meridianType property. Two line layers in the same group
 * filter that source by the tag, so each line takes its own style from the layer's prime and anti
 * settings. Setting mapboxStyle adds the source and both layers, and a null style clears them.
 * Only style changes are subscribed, since the lines never depend on map position or zoom.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.layer.debug.MeridianAdapter
import com.weather.pangea.layer.debug.MeridianLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.removeSource

/**
 * @suppress
 */
class MapboxMeridianAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: MeridianLayer
) : MeridianAdapter, MapboxAdapter {
    private val layerGroup = LayerGroup()
    private val sourceId = layer.id + "_source"
    /**
     * The filter matches only the feature whose meridianType is "prime", the line at longitude 0.
     */
    private val primeLayer =
        OptionalPatternLineLayer(layerGroup, 0, layer.id + "_prime", sourceId, eq("meridianType", "prime"))
    /**
     * The filter matches only the feature whose meridianType is "anti", the line at longitude 180.
     */
    private val antiLayer =
        OptionalPatternLineLayer(layerGroup, 1, layer.id + "_anti", sourceId, eq("meridianType", "anti"))
    private val disposables: Disposable

    override var mapboxStyle: Style? by PropertyDelegates.onChanged<Style?>(null) { style ->
        style?.let {
            // The meridianType values in this JSON must match the two layer filters exactly, or a
            // layer draws nothing. Both lines run from latitude -90 to 90.
            it.addGeoJsonSource(
                sourceId,
                """
                 {
                    "type": "FeatureCollection",
                    "features": [
                        {
                            "type": "Feature",
                            "properties": {
                                "meridianType": "prime"
                            },            
                            "geometry": {
                                "type" : "LineString",
                                "coordinates": [ [0.0, -90.0], [0.0, 90.0] ]
                            }
                        },
                        {
                            "type": "Feature",
                            "properties": {
                                "meridianType": "anti"
                            },
                            "geometry": {
                                "type" : "LineString",
                                "coordinates": [ [180.0, -90.0], [180.0, 90.0] ]
                            }
                        }        
                    ]
                }
                """.trimIndent()
            )
            // The layers are created once the source they read from has been added to the style.
            primeLayer.createLayer()
            antiLayer.createLayer()
            layerGroup.updateStyle()
        } ?: run {
            // Both layers and the group are cleared together so neither line is left behind.
            primeLayer.clear()
            antiLayer.clear()
            layerGroup.clear()
        }
    }

    init {
        // Styling is set before any map style is attached; later changes arrive through
        // updateStyle.
        primeLayer.style(layer.prime, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        antiLayer.style(layer.anti, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        // One subscription covers all styling events; there is no geometry subscription because
        // the source never changes.
        disposables = styleEvents().subscribe { updateStyle() }
    }

    /**
     * Visibility only toggles the two layers; the source stays in the style.
     */
    override var isVisible: Boolean = true
        set(value) {
            field = value
            primeLayer.isVisible = value
            antiLayer.isVisible = value
        }

    override val layerNode: LayerNode
        get() = layerGroup

    /**
     * The getter reports the prime layer's slot; the setter keeps both layers in the same slot.
     */
    override var layerSlot: String?
        get() = primeLayer.slot
        set(value) {
            primeLayer.slot = value
            antiLayer.slot = value
            layerGroup.updateStyle()
        }

    private fun styleEvents(): EventSource<*> =
        merge(layer.primeChanged, layer.antiChanged, layer.effectiveOpacityChanged, layer.fadeInChanged, layer.fadeOutChanged)

    private fun updateStyle() {
        primeLayer.style(layer.prime, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        antiLayer.style(layer.anti, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        layerGroup.updateStyle()
    }

    /**
     * The subscription is disposed first, so no restyle runs once the source is removed.
     */
    override fun dispose() {
        disposables.dispose()
        mapboxStyle?.removeSource(sourceId)
    }

    override val isDisposed: Boolean
        get() = disposables.isDisposed
}

/*
 * Links a MapboxGeoLayer to layers that already exist in the map's Mapbox style. Whenever the
 * style is assigned, the layer group is rebuilt from the layer's basemap IDs, and that group is
 * what the adapter exposes as its layer node. Disposal is handed to a SimpleDisposable, which also
 * answers isDisposed.
 */
package com.weather.pangea.mapbox.geo

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.LayerReference
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.containsLayer
import kotlin.properties.Delegates

/**
 * Mapbox implementation of [MapboxGeoLayer].
 */
internal class MapboxGeoAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: MapboxGeoLayer,
) : MapboxAdapter, Disposable {

    internal val layerGroup = LayerGroup()

    /**
     * Every assignment, including a repeated style or null, first clears the group; a null style
     * leaves it empty. Otherwise each basemap ID that the new style contains gets a reference in
     * list order, and IDs the style lacks are skipped without error.
     */
    override var mapboxStyle: Style? by Delegates.observable(null) { _, _, newValue ->
        layerGroup.clear()
        if (newValue != null) {
            layer.basemapLayerIds.forEach { layerId ->
                if (newValue.containsLayer(layerId)) {
                    layerGroup.addChild(LayerReference(layerId))
                }
            }
        }
    }

    override val layerNode: LayerNode
        get() = layerGroup

    override var layerSlot: String? = null

    @UnspecifiedThread
    override val isDisposed: Boolean get() = disposableDelegate.isDisposed

    private val disposableDelegate = SimpleDisposable()

    @UnspecifiedThread
    override fun dispose() {
        disposableDelegate.dispose()
    }
}

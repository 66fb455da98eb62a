/*
 * Shows a graticule layer on a Mapbox style as one GeoJSON source drawn by a single line layer.
 * The grid is rebuilt from the map bounds and from the layer's parallel and meridian intervals
 * resolved at the current zoom. The source is rewritten only when the rebuilt grid differs from
 * the stored one. Setting mapboxStyle adds the source and line layer, and clearing it clears them.
 * Changes to line style, opacity or fading restyle the layer. Interval changes and map moves
 * refresh the geometry only while the adapter is visible.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.layer.debug.GraticuleAdapter
import com.weather.pangea.layer.debug.GraticuleLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.updateGeoJson

/**
 * @suppress
 */
class MapboxGraticuleAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: GraticuleLayer
) : GraticuleAdapter, MapboxAdapter {
    private val layerGroup = LayerGroup()
    /**
     * The same id is used to add, update and remove the GeoJSON source and is passed to the line
     * layer.
     */
    private val sourceId = layer.id + "_source"
    private val lineLayer =
        OptionalPatternLineLayer(layerGroup, 0, layer.id + "_lines", sourceId, null)
    /**
     * Built from map and layer at construction, before any style is attached.
     */
    private var graticule: Graticule = createGraticule()
    private val disposables: Disposable

    override var mapboxStyle: Style? by PropertyDelegates.onChanged<Style?>(null) { style ->
        style?.let {
            // Refreshed before the source is added, so a map moved while no style was attached
            // still gets current lines.
            updateGraticule()
            it.addGeoJsonSource(sourceId, graticule.generateGeoJson())
            lineLayer.createLayer()
            layerGroup.updateStyle()
        } ?: run {
            lineLayer.clear()
            layerGroup.clear()
        }
    }

    private fun createGraticule(): Graticule = Graticule(
        map.bounds,
        layer.parallels.resolve(map.zoomLevel),
        layer.meridians.resolve(map.zoomLevel)
    )

    init {
        lineLayer.style(layer.lines, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        disposables = DisposableGroup(
            listOf(
                styleEvents().subscribe { updateStyle() },
                geometryEvents().subscribe {
                    mapboxStyle?.apply {
                        // While hidden, moves are skipped and the stored grid goes stale; making
                        // the adapter visible again catches it up.
                        if (isVisible && updateGraticule()) updateGeoJson(sourceId, graticule.generateGeoJson())
                    }
                }
            )
        )
    }

    private fun geometryEvents(): EventSource<*> = merge(layer.parallelsChanged, layer.meridiansChanged, map.moved)

    private fun styleEvents(): EventSource<*> =
        merge(layer.linesChanged, layer.effectiveOpacityChanged, layer.fadeInChanged, layer.fadeOutChanged)

    /**
     * Replaces the stored grid and returns true only when the new one differs, so unchanged grids
     * cost no GeoJSON rewrite.
     */
    private fun updateGraticule(): Boolean = createGraticule().let {
        if (!it.isSame(graticule)) {
            graticule = it
            return@updateGraticule true
        } else return@updateGraticule false
    }

    override var isVisible: Boolean = true
        set(value) {
            field = value
            // The grid is refreshed before the layer is shown, covering moves that happened while
            // it was hidden.
            if (updateGraticule())
                mapboxStyle?.apply {
                    updateGeoJson(sourceId, graticule.generateGeoJson())
                }
            lineLayer.isVisible = value
        }

    override val layerNode: LayerNode
        get() = layerGroup

    /**
     * The slot belongs to the line layer; the group is restyled after a change so the new slot is
     * applied.
     */
    override var layerSlot: String?
        get() = lineLayer.slot
        set(value) {
            lineLayer.slot = value
            layerGroup.updateStyle()
        }

    private fun updateStyle() {
        lineLayer.style(layer.lines, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        layerGroup.updateStyle()
    }

    override fun dispose() {
        disposables.dispose()
        mapboxStyle?.removeSource(sourceId)
    }

    override val isDisposed: Boolean
        get() = disposables.isDisposed
}

/*
 * Keeps at most one TileLayerGeometrySource for the current style, built from the tile layer's id,
 * scheme, size and position. createSource disposes any previous source before building a new one.
 * onStyleGone drops the reference without disposing it. update does nothing, because
 * updateRecreatesSource reports that updates rebuild the source.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.layer.debug.TileLayer
import kotlin.coroutines.CoroutineContext

/**
 * Provides geometry sources to the Tile Layer.
 */
class MapTileLayerSourceManager internal constructor(
    private val layer: TileLayer,
    private val mainCoroutineContext: CoroutineContext
) : TileLayerSourceManager {
    private var geometrySource: TileLayerGeometrySource? = null

    override fun createSource(style: Style) {
        geometrySource?.dispose()
        geometrySource =
            TileLayerGeometrySource(layer.id, layer.scheme, layer.size, layer.position, style, mainCoroutineContext)
    }

    override val updateRecreatesSource: Boolean = true

    override fun onStyleGone(): Unit = geometrySource.let { geometrySource = null }

    override fun update() {}

    override fun dispose() {
        geometrySource?.dispose()
    }
}

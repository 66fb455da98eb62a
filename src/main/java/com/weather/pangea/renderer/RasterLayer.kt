/*
 * Exposes a raster map layer whose state and drawing live in a native peer, and every member
 * besides construction is an external function bound to that peer. Constructing it first loads the
 * native bridge through the companion initializer. It then creates the peer from the LayerIO data
 * source and stores the returned handle in ptr. The lifecycle methods take Mapbox custom layer
 * render parameters, and renderToTile takes a canonical tile ID.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

/**
 * Raster layer
 *
 * c-tor
 * @param raster data source of raster data
 */
class RasterLayer
/**
 * c-tor
 * @param raster data source of raster data
 */
    (raster: LayerIO) : Layer, TileLayer, Debugging, Draping {
    // Stores the handle returned by newNativePeer; the external methods receive no handle
    // argument, only this instance.
    private val ptr: AtomicLong

    companion object {
        init {
            // Runs when the class is first initialized, before newNativePeer can be called, so the
            // bridge library is loaded before any external call must resolve.
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(raster: LayerIO): Long
    }

    init {
        // The LayerIO is passed only to the native peer; Kotlin keeps no reference to it.
        ptr = AtomicLong(newNativePeer(raster))
    }

    external override fun close()
    external override fun getOpacity(): Float
    external override fun setOpacity(value: Float)

    external override fun getTime(): Long
    external override fun setTime(value: Long)

    external override fun getZoomRange(): ZoomRange
    external override fun setZoomRange(value: ZoomRange)

    external override fun getZoomOffset(): Int
    external override fun setZoomOffset(value: Int)

    external override fun setFadeInMinMax(min: Double, max: Double, enabled: Boolean)

    external override fun setFadeOutMinMax(min: Double, max: Double, enabled: Boolean)

    external override fun getBoundingBox(): GeodeticBoundingBox
    external override fun setBoundingBox(value: GeodeticBoundingBox)

    external override fun purgeTextureCache()

    external override fun initialize()
    external override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration
    external override fun render(parameters: CustomLayerRenderParameters)
    external override fun deinitialize()
    external override fun contextLost()

    external override fun getHidden(): Boolean
    external override fun setHidden(value: Boolean)

    override external fun clearAllTiles()
    override external fun cancelPendingTileRequests()

    external override fun getEnablePlaceholders(): Boolean
    external override fun setEnablePlaceholders(value: Boolean)

    external override fun getDrawGrid(): Boolean
    external override fun setDrawGrid(value: Boolean)

    override external fun renderToTile(tileID: CanonicalTileID)

    external override fun getEnableDraping(): Boolean
    external override fun setEnableDraping(value: Boolean)
}

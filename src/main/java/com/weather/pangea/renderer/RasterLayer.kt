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
    // Holds the handle returned by newNativePeer for this layer.
    private val ptr: AtomicLong

    companion object {
        init {
            // Loads the native library before newNativePeer or any external member of this class
            // runs.
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(raster: LayerIO): Long
    }

    init {
        // The native peer is created from the LayerIO once, at construction time.
        ptr = AtomicLong(newNativePeer(raster))
    }

    // AutoCloseable, so a use block guarantees the native close runs.
    external override fun close()
    override var opacity = 1f
        external get
        external set

    override var time: Long
        external get
        external set

    override var zoomRange: ZoomRange
        external get
        external set

    override var zoomOffset: Int = 0
        external get
        external set

    external override fun setFadeInMinMax(min: Double, max: Double, enabled: Boolean)

    external override fun setFadeOutMinMax(min: Double, max: Double, enabled: Boolean)

    override var boundingBox: GeodeticBoundingBox
        external get
        external set

    external override fun purgeTextureCache()

    // The whole render lifecycle is native; the Kotlin side keeps only the handle in ptr.
    external override fun initialize()
    external override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration
    external override fun render(parameters: CustomLayerRenderParameters)
    external override fun deinitialize()
    external override fun contextLost()

    override var hidden = false
        external get
        external set

    override external fun clearAllTiles()
    override external fun cancelPendingTileRequests()

    override var enablePlaceholders = false
        external get
        external set

    override var drawGrid = false
        external get
        external set

    // Takes a canonical tile id, which carries z, x and y.
    override external fun renderToTile(tileID: CanonicalTileID)

    override var enableDraping = false
        external get
        external set
}

/*
 * Wraps a native contour renderer for one LayerIO source. Building one creates the native peer,
 * and every accessor, tile, iso-line and iso-band call goes straight to native code. Only
 * prerender and render have Kotlin bodies, and each forwards its parameters to a native helper.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

class ContourLayer(raster: LayerIO) : Layer, TileLayer, ContourIsoLayer, Debugging, Draping {

    /**
     * The companion's init finishes before newNativePeer is first called from the ptr initializer,
     * so RendererInitializer.getInstance runs ahead of creating any peer.
     */
    companion object {
        init {
            RendererInitializer.getInstance()
        }
        @JvmStatic
        private external fun newNativePeer(raster: LayerIO): Long
    }

    /**
     * Native handle, made once per instance while the object is constructed.
     */
    private val ptr: AtomicLong = AtomicLong(newNativePeer(raster))
    /**
     * No Kotlin code here reads or writes these private fields; the overriding accessors below are
     * native.
     */
    private var time : Long = 0
    private var opacity : Float = 1.0f
    private var resolution : Float = 0.0f
    private var enablePlaceholders: Boolean = false
    private lateinit var boundingBox: GeodeticBoundingBox
    private lateinit var zoomRange: ZoomRange
    private var zoomOffset: Int = 0
    private var drawGrid : Boolean = false
    private var hidden : Boolean = false
    private var enableDraping: Boolean = false

    override external fun getTime(): Long
    override external fun setTime(value: Long)

    override external fun getOpacity(): Float
    override external fun setOpacity(value: Float)
    override external fun getResolution(): Float
    override external fun setResolution(value: Float)
    override  external fun getDrawGrid(): Boolean
    override external fun setDrawGrid(value: Boolean)
    override external fun getBoundingBox(): GeodeticBoundingBox
    override external fun setBoundingBox(value: GeodeticBoundingBox)
    override external fun getZoomRange(): ZoomRange
    override external fun setZoomRange(value: ZoomRange)
    override external fun getZoomOffset(): Int
    override external fun setZoomOffset(value: Int)
    override external fun getEnablePlaceholders(): Boolean
    override external fun setEnablePlaceholders(value: Boolean)
    override external fun getHidden(): Boolean
    override external fun setHidden(value: Boolean)
    override external fun setFadeInMinMax(min: Double, max: Double, enabled: Boolean)
    override external fun setFadeOutMinMax(min: Double, max: Double, enabled: Boolean)
    override external fun clearAllTiles()
    override external fun cancelPendingTileRequests()
    override external fun purgeTextureCache()
    override external fun renderToTile(tileID: CanonicalTileID)
    /**
     * Iso lines and bands are added from parameter objects and removed either all at once or by an
     * integer id.
     */
    override external fun AddIsoLine(params: IsoLineClass)
    override external fun addIsoBand(params: IsoBandClass)
    override external fun removeAllIsoLines()
    override external fun removeAllIsoBands()
    override external fun removeIsoBandAt(id: Int)
    override external fun removeIsolineAt(id: Int)
    override external fun contextLost()
    override external fun setEnableDraping(value: Boolean)
    override external fun getEnableDraping(): Boolean

    override external fun deinitialize()

    /**
     * Public native helper behind prerender; prerender passes back the configuration it returns
     * unchanged.
     */
    external fun prerenderHelper(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration
    override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration {
        return prerenderHelper(parameters)
    }

    external override fun initialize()

    private external fun renderHelper(parameters: CustomLayerRenderParameters)

    /**
     * Forwards to the private native renderHelper with the same parameters.
     */
    override fun render(parameters: CustomLayerRenderParameters) {
        renderHelper(parameters)
    }

    override external fun close()
}

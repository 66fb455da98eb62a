/*
 * Wraps a native grid tile renderer fed by one LayerIO, adding palette coloring, value probing,
 * data filtering, draping and time tweening to the shared tile layer controls. Every accessor and
 * operation, including prerender and render, is native with no Kotlin body. Construction only
 * creates the peer, after RendererInitializer.getInstance has run in the companion's init.
 * Palettes come from a Palette, a PaletteBuilder, or an array of builders with rules, and
 * filtering takes a DataFilter that clearDataFilter removes again.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

class GridTileLayer(tile: LayerIO) : Layer, TileLayer, Debugging, PaletteColoring, DataProbing, DataFiltering, Draping, Tweening {
    companion object {
        init {
            RendererInitializer.getInstance()
        }
        @JvmStatic
        private external fun newNativePeer(tile: LayerIO): Long
    }

    /**
     * Native handle made once per instance during construction.
     */
    private val ptr: AtomicLong = AtomicLong(newNativePeer(tile))
    /**
     * No Kotlin code here reads or writes these private fields; the matching interface accessors
     * below are native.
     */
    private var time : Long = 0
    private var opacity : Float = 1.0f
    private lateinit var boundingBox: GeodeticBoundingBox
    private lateinit var zoomRange: ZoomRange
    private var zoomOffset: Int = 0
    private var enablePlaceholders : Boolean = false
    private var drawGrid : Boolean = false
    private var hidden : Boolean = false
    private var enableDraping: Boolean = false
    /**
     * Both accessors are native, so this property has no Kotlin backing field.
     */
    override var extendedMinimum: Boolean
        external get
        external set
    override var extendedMaximum: Boolean
        external get
        external set
    private var enableTweening: Boolean = false
    private var frameTime: Double = 0.0
    private lateinit var timeArray: LongArray

    /**
     * Tweening is controlled by an enable flag, a frame time and an array of Long times, each read
     * and written natively.
     */
    override external fun getEnableTweening(): Boolean
    override external fun setEnableTweening(value: Boolean)
    override external fun getFrameTime(): Double
    override external fun setFrameTime(value: Double)
    override external fun getTimeArray(): LongArray
    override external fun setTimeArray(value: LongArray)

    override external fun getTime(): Long
    override external fun setTime(value: Long)

    override external fun getOpacity(): Float
    override external fun setOpacity(value: Float)
    override external fun getDrawGrid(): Boolean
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
    override external fun setPalette(palette: Palette)
    override external fun setPaletteBuilder(palette: PaletteBuilder)
    override external fun setPaletteBuilderArray(palette: Array<PaletteBuilder>, rules: PaletteRulesWarpper)
    override external fun setPaletteInterpolation(interpolation: InterpolationMode)
    /**
     * Takes two interpolation modes even though this layer is built from a single LayerIO.
     */
    override external fun setProductInterpolation(productInterpolation1: InterpolationMode, productInterpolation2: InterpolationMode)
    override external fun contextLost()
    /**
     * Probes the data at the given latitude and longitude, returning a Double computed in native
     * code.
     */
    override external fun getValue(latitude: Double, longitude: Double): Double
    override external fun setPrecision(precision: Int)
    override external fun setDataInterpolation(interpolation: InterpolationMode)
    override external fun setDataFilter(filter: DataFilter)
    override external fun clearDataFilter()
    override external fun setEnableDraping(value: Boolean)
    override external fun getEnableDraping(): Boolean

    override external fun deinitialize()

    /**
     * Unlike ContourLayer, prerender and render here are native directly, with no Kotlin helper in
     * between.
     */
    override external fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration

    override external fun initialize()

    override external fun render(parameters: CustomLayerRenderParameters)

    override external fun close()
}

/*
 * Wraps a native grid tile renderer built from two LayerIO products. It has the same tile,
 * palette, probing, filtering and draping controls as the single-product grid layer, but no
 * tweening. Each product has its own time property, and getValueArray probes a point for an array
 * of values where getValue returns one. All behaviour sits in native methods; Kotlin code only
 * creates the peer, after the companion's init has called RendererInitializer.getInstance.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

class GridTileMultipaletteLayer(productTileOne: LayerIO, productTileTwo: LayerIO) : Layer, TileLayer, Debugging, PaletteColoring, DataProbing, DataFiltering, Draping, MultiPaletteLayer {

    companion object {
        init {
            RendererInitializer.getInstance()
        }
        @JvmStatic
        private external fun newNativePeer(productTileOne: LayerIO, productTileTwo: LayerIO): Long
    }

    /**
     * Both products go to one newNativePeer call, and nothing in this class replaces them
     * afterwards.
     */
    private val ptr : AtomicLong = AtomicLong(newNativePeer(productTileOne, productTileTwo))
    /**
     * No Kotlin code here reads or writes these private fields; the overriding accessors are
     * native.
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
     * Native getter and setter, so no Kotlin backing field.
     */
    override var extendedMinimum: Boolean
        external get
        external set
    override var extendedMaximum: Boolean
        external get
        external set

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
    /**
     * Palette input can be a Palette, a single PaletteBuilder, or an array of builders with a
     * rules object.
     */
    override external fun setPalette(palette: Palette)
    override external fun setPaletteBuilder(palette: PaletteBuilder)
    override external fun setPaletteBuilderArray(palette: Array<PaletteBuilder>, rules: PaletteRulesWarpper)
    override external fun setPaletteInterpolation(interpolation: InterpolationMode)
    override external fun setProductInterpolation(productInterpolation1: InterpolationMode, productInterpolation2: InterpolationMode)
    override external fun contextLost()
    override external fun getValue(latitude: Double, longitude: Double): Double
    override external fun setPrecision(precision: Int)
    override external fun setEnableDraping(value: Boolean)
    override external fun getEnableDraping(): Boolean
    override external fun setDataInterpolation(interpolation: InterpolationMode)
    override external fun setDataFilter(filter: DataFilter)
    override external fun clearDataFilter()

    /**
     * The getter is the default one and returns the backing field, which starts at 0; a set shows
     * in later reads only if the native setter stores into that field.
     */
    override var timeProductOne: Long = 0
        external set

    override var timeProductTwo: Long = 0
        external set

    /**
     * Returns a DoubleArray for the point, where getValue returns a single Double.
     */
    external override fun getValueArray(latitude: Double, longitude: Double): DoubleArray

    external override fun deinitialize()

    external override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration

    external override fun initialize()

    external override fun render(parameters: CustomLayerRenderParameters)

    external override fun close()
}

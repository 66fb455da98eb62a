/*
 * Wraps a natively implemented wind layer. Construction creates a native peer from the given
 * LayerIO and the system screen density, and keeps its handle in ptr. Almost every layer, tile,
 * palette, filter, time and zoom operation is an external function served by that native code.
 * Only the placeholder flag and the bounding box are stored and returned purely in Kotlin. The
 * companion's initializer calls RendererInitializer.getInstance() when the class is first loaded,
 * which comes before any instance can call newNativePeer.
 */
package com.weather.pangea.renderer

import android.content.res.Resources
import com.mapbox.maps.CustomLayerRenderParameters
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

class WindLayer(
    wind: LayerIO,
) : Layer, TileLayer, PaletteColoring, DataFiltering {
    private var zoomOffset = 0
    private lateinit var zoomRange: ZoomRange
    private var time = 0L
    /**
     * The accessors for this and the other external properties carry no Kotlin backing state, so
     * reads and writes go straight to the native peer.
     */
    override var extendedMinimum: Boolean
        external get
        external set
    override var extendedMaximum: Boolean
        external get
        external set
    private var hidden = false
    var drawLines: Boolean
        external get
        external set
    var drawSprites: Boolean
        external get
        external set
    /**
     * Holds the native handle returned by newNativePeer as a Long in an AtomicLong. The density is
     * read once, at construction, from the system display metrics.
     */
    private val ptr = AtomicLong(newNativePeer(wind, screenDensity = Resources.getSystem().displayMetrics.density))

    private var opacity = 1.0f

    /**
     * Kept on the Kotlin side only: the getter and setter below just read and write this field.
     */
    private var enablePlaceholders = false

    override fun getEnablePlaceholders() = enablePlaceholders

    override fun setEnablePlaceholders(value: Boolean) {
        enablePlaceholders = value
    }

    /**
     * Starts as an all-zero box until setBoundingBox is called, and the accessors only read and
     * write this field.
     */
    private var boundingBox = GeodeticBoundingBox(0.0, 0.0, 0.0, 0.0)

    override fun getBoundingBox() = boundingBox

    override fun setBoundingBox(value: GeodeticBoundingBox) {
        boundingBox = value
    }

    var particlesTailLength: Float
        external get
        external set

    @Deprecated("Use the alias setPaletteInterpolation(mode: InterpolationMode) rather than this deprecated method.")
    override fun setInterpolation(mode: InterpolationMode) {
        // Delegates to the PaletteColoring default implementation rather than to a native
        // function.
        super<PaletteColoring>.setInterpolation(mode)
    }

    override external fun cancelPendingTileRequests()

    override external fun clearAllTiles()

    override external fun setDataFilter(filter: DataFilter)

    override external fun clearDataFilter()

    override external fun close()

    override external fun contextLost()

    override external fun deinitialize()

    override external fun getHidden(): Boolean

    override external fun getOpacity(): Float

    override external fun initialize()

    override external fun purgeTextureCache()

    override external fun render(parameters: CustomLayerRenderParameters)

    override external fun setDataInterpolation(interpolation: InterpolationMode)

    override external fun setFadeInMinMax(
        min: Double,
        max: Double,
        enabled: Boolean,
    )

    override external fun setFadeOutMinMax(
        min: Double,
        max: Double,
        enabled: Boolean,
    )

    override external fun setHidden(`value`: Boolean)

    override external fun setOpacity(`value`: Float)

    override external fun setPalette(palette: Palette)

    override external fun setPaletteBuilder(palette: PaletteBuilder)

    override external fun setPaletteBuilderArray(
        palette: Array<PaletteBuilder>,
        rules: PaletteRulesWarpper,
    )

    override external fun setPaletteInterpolation(interpolation: InterpolationMode)

    override external fun setPrecision(precision: Int)

    override external fun setProductInterpolation(
        productInterpolation1: InterpolationMode,
        productInterpolation2: InterpolationMode,
    )

    override external fun setTime(`value`: Long)

    override external fun setZoomOffset(`value`: Int)

    override external fun setZoomRange(`value`: ZoomRange)

    external fun setSprite(
        byteBuffer: ByteBuffer,
        size: Int,
    )

    external fun setColor(
        red: Int,
        green: Int,
        blue: Int,
        alpha: Int,
    )

    external fun useColor(use: Boolean)

    override external fun getTime(): Long

    override external fun getZoomOffset(): Int

    override external fun getZoomRange(): ZoomRange

    companion object {
        @JvmStatic
        private external fun newNativePeer(
            wind: LayerIO,
            screenDensity: Float,
        ): Long

        /**
         * Companion initialization runs with the class's first load, so
         * RendererInitializer.getInstance() has run before the first newNativePeer call.
         */
        init {
            RendererInitializer.getInstance()
        }
    }
}

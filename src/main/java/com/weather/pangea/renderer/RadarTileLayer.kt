/*
 * Wraps a native radar renderer. The constructor hands the LayerIO to newNativePeer and keeps the
 * returned pointer. Every method except addPalette and setInterpolation is an external function
 * implemented in the pangea_renderer_bridge library, covering the layer lifecycle, tiles,
 * palettes, filters, fading and probing. The companion object loads that library when the class is
 * first initialized, before any instance can call into it. Kotlin itself adds only the precipType
 * setting, which addPalette updates along with the palette. Probing through getValue yields a
 * RadarProbingResult whose precip code is decoded against PrecipType.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

/**
 * Implements a [TileLayer] that acts as a consumer of radar data products and a renderer of dBZ
 * radar imagery.
 */
class RadarTileLayer(dbz: LayerIO) : Layer, TileLayer, DataProbing, Draping, PaletteColoring,
    DataFiltering, Debugging {

  /**
   * Stores the pointer returned by newNativePeer during construction, so each instance owns its
   * own native peer from the moment it exists.
   */
  private val ptr: AtomicLong = AtomicLong(newNativePeer(dbz))
  private var zoomOffset: Int = 0
  private var zoomRange: ZoomRange? = null
  private var time: Long = 0L
  private var opacity: Float = 1f
  private var hidden: Boolean = false
  /**
   * Has external accessors and no Kotlin backing field, so every read and write goes to native
   * code.
   */
  override var extendedMinimum: Boolean
      external get
      external set
  override var extendedMaximum: Boolean
      external get
      external set
  private var enablePlaceholders: Boolean = false
  private var enableDraping: Boolean = false
  private var drawGrid: Boolean = false
  private var boundingBox: GeodeticBoundingBox? = null

  /**
   * Starts as RAIN. The setter is public, and inside this class only addPalette changes it.
   */
  var precipType = PrecipType.RAIN

  external override fun initialize()

  external override fun contextLost()

  external override fun getOpacity(): Float

  external override fun setOpacity(value: Float)

  external override fun getZoomOffset(): Int

  external override fun setZoomOffset(value: Int)

  external override fun getZoomRange(): ZoomRange?

  external override fun setZoomRange(value: ZoomRange?)

  external override fun getHidden(): Boolean

  external override fun setHidden(value: Boolean)

  external override fun getEnablePlaceholders(): Boolean

  external override fun setEnablePlaceholders(value: Boolean)

  external override fun getTime(): Long

  external override fun setTime(value: Long)

  external override fun setDataInterpolation(interpolation: InterpolationMode)

  external override fun setDataFilter(filter: DataFilter)

  external override fun clearDataFilter()

  /**
   * setPalette receives only the palette, so the category is kept solely in precipType. For
   * example, addPalette(SNOW, p) leaves precipType as SNOW and installs p natively.
   */
  fun addPalette(precipType: PrecipType, palette: Palette) {
    this.precipType = precipType
    setPalette(palette)
  }

  external override fun getEnableDraping(): Boolean

  external override fun setEnableDraping(value: Boolean)

  external override fun getDrawGrid(): Boolean

  external override fun setDrawGrid(value: Boolean)

  external override fun getBoundingBox(): GeodeticBoundingBox?

  external override fun setBoundingBox(value: GeodeticBoundingBox?)

  /**
   * Returns null or a result whose toString turns the dBZ and precip code into a label such as
   * "Rain:    20.0 dBz".
   */
  external override fun getValue(latitude: Double, longitude: Double): RadarProbingResult?

  external override fun renderToTile(tileID: CanonicalTileID)

  external override fun purgeTextureCache()

  external override fun cancelPendingTileRequests()

  external override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration

  external override fun render(parameters: CustomLayerRenderParameters)

  external override fun deinitialize()

  /**
   * Releases the native backing resources.
   */
  external override fun close()

  /**
   * Forwards to PaletteColoring's default implementation by naming that supertype explicitly,
   * which Kotlin requires when more than one implemented interface supplies the same method.
   */
  @Deprecated("")
  override fun setInterpolation(mode: InterpolationMode) {
    super<PaletteColoring>.setInterpolation(mode)
  }

  external override fun setPaletteInterpolation(interpolation: InterpolationMode)

  external override fun setPalette(palette: Palette)

  external override fun setPaletteBuilder(palette: PaletteBuilder)

  external override fun setPaletteBuilderArray(palette: Array<PaletteBuilder>, rules: PaletteRulesWarpper)

  external override fun setPrecision(precision: Int)

  external override fun setProductInterpolation(productInterpolation1: InterpolationMode, productInterpolation2: InterpolationMode)

  external override fun setFadeInMinMax(min: Double, max: Double, enabled: Boolean)

  external override fun setFadeOutMinMax(min: Double, max: Double, enabled: Boolean)

  external override fun clearAllTiles()


  companion object {

    // Runs once, on first use of the class and before any constructor body, so newNativePeer and
    // the external methods find the bridge library already loaded.
    init {
      System.loadLibrary("pangea_renderer_bridge")
    }

    /**
     * Constructs a new native peer instance, returning the native pointer.
     */
    @JvmStatic
    private external fun newNativePeer(dbz: LayerIO): Long
  }

}

/*
 * Collects grid layer settings as mutable properties with defaults and records in a bit mask which
 * ones a caller assigned. Every setter ORs its own flag into the mask, whether it is reached
 * directly or through the fluent with-methods. merge then copies from another instance only the
 * properties flagged there, so unassigned values never overwrite this instance, even when they
 * differ from its values. Assigning a value equal to the default still counts as set.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.source.grid.GridSource
import kotlin.time.Instant

/**
 * Instances are mutable with no synchronization, and the set mask is only ever ORed, never
 * cleared.
 */
public class GridLayerOptions {
  /** Layer id */
  public var id: String? = null
    set(value) { field = value; setMask = setMask or FLAG_ID }
  /** Whether blending is enabled */
  public var blendingEnabled: Boolean = true
    set(value) { field = value; setMask = setMask or FLAG_BLENDING_ENABLED }
  /** Data value filter ranges */
  public var filter: List<DoubleRange> = emptyList()
    set(value) { field = value; setMask = setMask or FLAG_FILTER }
  /** Opacity for the data layer */
  public var opacity: Double = 1.0
    set(value) { field = value; setMask = setMask or FLAG_OPACITY }
  /** Visible zoom range */
  public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    set(value) { field = value; setMask = setMask or FLAG_ZOOM_RANGE }
  /** Visible time range */
  public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    set(value) { field = value; setMask = setMask or FLAG_TIME_RANGE }
  /** Whether sliding is enabled */
  public var slidingEnabled: Boolean = true
    set(value) { field = value; setMask = setMask or FLAG_SLIDING_ENABLED }
  /** Whether the layer animates */
  public var isAnimate: Boolean = true
    set(value) { field = value; setMask = setMask or FLAG_IS_ANIMATE }
  /** Fade-in range */
  public var fadeIn: DoubleRange? = null
    set(value) { field = value; setMask = setMask or FLAG_FADE_IN }
  /** Fade-out range */
  public var fadeOut: DoubleRange? = null
    set(value) { field = value; setMask = setMask or FLAG_FADE_OUT }
  /** Layer slot */
  public var slot: LayerSlot = LayerSlot.TOP
    set(value) { field = value; setMask = setMask or FLAG_SLOT }
  /** Palette source */
  public var paletteSource: GridSource? = null
    set(value) { field = value; setMask = setMask or FLAG_PALETTE_SOURCE }
  /** Whether tweening is enabled */
  public var tweeningEnabled: Boolean = false
    set(value) { field = value; setMask = setMask or FLAG_TWEENING_ENABLED }
  /** Down-sample factor */
  public var downSampleFactor: Int = 0
    set(value) { field = value; setMask = setMask or FLAG_DOWN_SAMPLE_FACTOR }

  //@formatter:off
  public companion object {
    /**
     * Each flag is one distinct bit, from 1 up to 8192, so flags combine without overlap. Adding a
     * property needs the next shift, a setter that ORs that flag, and a line in merge.
     */
    public const val FLAG_ID                : Int = 0x1 shl 0
    public const val FLAG_BLENDING_ENABLED  : Int = 0x1 shl 1
    public const val FLAG_FILTER            : Int = 0x1 shl 2
    public const val FLAG_OPACITY           : Int = 0x1 shl 3
    public const val FLAG_ZOOM_RANGE        : Int = 0x1 shl 4
    public const val FLAG_TIME_RANGE        : Int = 0x1 shl 5
    public const val FLAG_SLIDING_ENABLED   : Int = 0x1 shl 6
    public const val FLAG_IS_ANIMATE        : Int = 0x1 shl 7
    public const val FLAG_FADE_IN           : Int = 0x1 shl 8
    public const val FLAG_FADE_OUT          : Int = 0x1 shl 9
    public const val FLAG_SLOT              : Int = 0x1 shl 10
    public const val FLAG_PALETTE_SOURCE    : Int = 0x1 shl 11
    public const val FLAG_TWEENING_ENABLED  : Int = 0x1 shl 12
    public const val FLAG_DOWN_SAMPLE_FACTOR: Int = 0x1 shl 13
  }
  //@formatter:on

  /** Bit mask of the properties that were explicitly set */
  private var setMask = 0

  /**
   * Tests the flag's bit against the mask. After only opacity is assigned the mask is 8, so
   * FLAG_OPACITY and 8 is 8 and yields true, while FLAG_ID and 8 is 0 and yields false.
   */
  private fun isSet(flag: Int) = (flag and setMask) != 0

  //@formatter:off
  public fun withId(id: String?): GridLayerOptions = apply { this.id = id }
  /**
   * Every with-method assigns through the property setter, so it flags the property as set, and it
   * returns this same instance for chaining.
   */
  public fun withBlendingEnabled(blendingEnabled: Boolean): GridLayerOptions = apply { this.blendingEnabled = blendingEnabled }
  public fun withFilter(filter: List<DoubleRange>): GridLayerOptions = apply { this.filter = filter }
  public fun withOpacity(opacity: Double): GridLayerOptions = apply { this.opacity = opacity }
  public fun withZoomRange(zoomRange: DoubleRange): GridLayerOptions = apply { this.zoomRange = zoomRange }
  public fun withTimeRange(timeRange: ComparableRange<Instant>): GridLayerOptions = apply { this.timeRange = timeRange }
  public fun withSlidingEnabled(slidingEnabled: Boolean): GridLayerOptions = apply { this.slidingEnabled = slidingEnabled }
  public fun withIsAnimate(isAnimate: Boolean): GridLayerOptions = apply { this.isAnimate = isAnimate }
  /**
   * These take non-null ranges, so resetting a fade to null needs a direct property assignment,
   * which still marks the flag.
   */
  public fun withFadeIn(fadeIn: DoubleRange): GridLayerOptions = apply { this.fadeIn = fadeIn }
  public fun withFadeOut(fadeOut: DoubleRange): GridLayerOptions = apply { this.fadeOut = fadeOut }
  public fun withSlot(slot: LayerSlot): GridLayerOptions = apply { this.slot = slot }
  /**
   * Passing null still flags the palette source as set, so a later merge copies the null and
   * clears the target's palette source.
   */
  public fun withPaletteSource(paletteSource: GridSource?): GridLayerOptions = apply { this.paletteSource = paletteSource }
  public fun withTweeningEnabled(tweeningEnabled: Boolean): GridLayerOptions = apply { this.tweeningEnabled = tweeningEnabled }
  /**
   * No range check is done; any Int, negative included, is stored as given.
   */
  public fun withDownSampleFactor(downSampleFactor: Int): GridLayerOptions = apply { this.downSampleFactor = downSampleFactor }
  //@formatter:on

  public fun merge(other: GridLayerOptions) {
    //@formatter:off
    if (other.isSet(FLAG_ID))                 id                  = other.id
    // Assignment uses this instance's setters, so every copied property becomes flagged here too,
    // and the merged options carry the same overrides into any further merge.
    if (other.isSet(FLAG_BLENDING_ENABLED))   blendingEnabled     = other.blendingEnabled
    if (other.isSet(FLAG_FILTER))             filter              = other.filter
    if (other.isSet(FLAG_OPACITY))            opacity             = other.opacity
    if (other.isSet(FLAG_ZOOM_RANGE))         zoomRange           = other.zoomRange
    if (other.isSet(FLAG_TIME_RANGE))         timeRange           = other.timeRange
    if (other.isSet(FLAG_SLIDING_ENABLED))    slidingEnabled      = other.slidingEnabled
    if (other.isSet(FLAG_IS_ANIMATE))         isAnimate           = other.isAnimate
    if (other.isSet(FLAG_FADE_IN))            fadeIn              = other.fadeIn
    if (other.isSet(FLAG_FADE_OUT))           fadeOut             = other.fadeOut
    if (other.isSet(FLAG_SLOT))               slot                = other.slot
    if (other.isSet(FLAG_PALETTE_SOURCE))     paletteSource       = other.paletteSource
    if (other.isSet(FLAG_TWEENING_ENABLED))   tweeningEnabled     = other.tweeningEnabled
    // Properties not flagged in other keep their current value here, so merging an untouched
    // instance changes nothing.
    if (other.isSet(FLAG_DOWN_SAMPLE_FACTOR)) downSampleFactor    = other.downSampleFactor
    //@formatter:on
  }
}

/*
 * Holds the settings for a PackedLayer and records which ones were assigned, so merge can lay one
 * options object over another without overwriting values left at their defaults. Every property
 * setter stores the value and ORs that property's flag into setMask, and the with* functions go
 * through those setters. merge reads only its argument's flags, and because it assigns through
 * setters, every value it copies becomes flagged here too, so a later merge from this object
 * passes it on.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import kotlin.time.Instant

/**
 * Configuration options to be given to a [PackedLayer]
 *
 * Allows changing any property of the Layer.
 */
public class PackedLayerOptions {
    // used to create a bit mask so we can only set the options we want later
    private var setMask: Int = 0
    /**
     * Infix and binds tighter than !=, so this tests (setMask and flag) != 0.
     */
    private fun isSet(flag: Int): Boolean = setMask and flag != 0

    public var blendingEnabled: Boolean = true
        set(value) {
            field = value
            // The flag is set by any assignment, even one that restores the default, and nothing
            // ever clears it again.
            setMask = setMask or FLAG_BLENDING_ENABLED
        }

    /**
     * Factor by which the data is down sampled.
     */
    public var downSampleFactor: Int = 0
        set(value) {
            field = value
            setMask = setMask or FLAG_DOWN_SAMPLE_FACTOR
        }

    /**
     * Range over which the layer fades in.
     */
    public var fadeIn: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_IN
        }

    /**
     * Range over which the layer fades out.
     */
    public var fadeOut: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_OUT
        }
    public var fetchStrategy: PackedFetchStrategy = PackedFetchStrategy.IDLE
        set(value) {
            field = value
            setMask = setMask or FLAG_FETCH_STRATEGY
        }

    /**
     * The ranges of values in the Layer that will be rendered, values outside these ranges will be
     * blocked out.
     */
    public var filter: List<DoubleRange> = emptyList()
        set(value) {
            field = value
            setMask = setMask or FLAG_FILTER
        }
    /**
     * A null assigned through this setter still counts as set, so merge copies the null over an
     * existing id.
     */
    public var id: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ID
        }
    public var opacity: Double = 1.0
        set(value) {
            field = value
            setMask = setMask or FLAG_OPACITY
        }
    public var slidingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDING_ENABLED
        }
    public var slot: LayerSlot = LayerSlot.TOP
        set(value) {
            field = value
            setMask = setMask or FLAG_SLOT
        }
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_TIME_RANGE
        }
    public var tweeningEnabled: Boolean = false
        set(value) {
            field = value
            setMask = setMask or FLAG_TWEENING_ENABLED
        }
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }
    public var isAnimate: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_IS_ANIMATE
        }

    /**
     * Copies every option that was explicitly set on [other] into these options.
     */
    public fun merge(other: PackedLayerOptions) {
        // Each check stands alone, so the order of these blocks has no effect, and options not
        // flagged on other keep their current values. Example: this has opacity 0.5 and other was
        // built with withOpacity(1.0); after merge opacity is 1.0, even though 1.0 is the default.
        if (other.isSet(FLAG_ID)) {
            id = other.id
        }
        if (other.isSet(FLAG_BLENDING_ENABLED)) {
            blendingEnabled = other.blendingEnabled
        }
        if (other.isSet(FLAG_FILTER)) {
            filter = other.filter
        }
        if (other.isSet(FLAG_OPACITY)) {
            opacity = other.opacity
        }
        if (other.isSet(FLAG_ZOOM_RANGE)) {
            zoomRange = other.zoomRange
        }
        if (other.isSet(FLAG_TIME_RANGE)) {
            timeRange = other.timeRange
        }
        if (other.isSet(FLAG_SLIDING_ENABLED)) {
            slidingEnabled = other.slidingEnabled
        }
        if (other.isSet(FLAG_IS_ANIMATE)) {
            isAnimate = other.isAnimate
        }
        if (other.isSet(FLAG_FADE_IN)) {
            fadeIn = other.fadeIn
        }
        if (other.isSet(FLAG_FADE_OUT)) {
            fadeOut = other.fadeOut
        }
        if (other.isSet(FLAG_SLOT)) {
            slot = other.slot
        }
        if (other.isSet(FLAG_TWEENING_ENABLED)) {
            tweeningEnabled = other.tweeningEnabled
        }
        if (other.isSet(FLAG_DOWN_SAMPLE_FACTOR)) {
            downSampleFactor = other.downSampleFactor
        }
        if (other.isSet(FLAG_FETCH_STRATEGY)) {
            fetchStrategy = other.fetchStrategy
        }
    }

    /**
     * Each with* builder changes and returns this same object rather than a copy, so the chained
     * result and the original reference share state.
     */
    public fun withBlendingEnabled(blendingEnabled: Boolean): PackedLayerOptions = apply {
        this.blendingEnabled = blendingEnabled
    }

    public fun withDownSampleFactor(downSampleFactor: Int): PackedLayerOptions = apply {
        this.downSampleFactor = downSampleFactor
    }

    /**
     * The parameter is non-null, so setting fadeIn back to null needs the property setter;
     * withFadeOut has the same limit.
     */
    public fun withFadeIn(fadeIn: DoubleRange): PackedLayerOptions = apply {
        this.fadeIn = fadeIn
    }

    public fun withFadeOut(fadeOut: DoubleRange): PackedLayerOptions = apply {
        this.fadeOut = fadeOut
    }

    public fun withFetchStrategy(behavior: PackedFetchStrategy): PackedLayerOptions = apply {
        this.fetchStrategy = behavior
    }

    public fun withFilter(filter: List<DoubleRange>): PackedLayerOptions = apply {
        this.filter = filter
    }

    /**
     * Unlike withFadeIn, this accepts null, and a null still marks the id as set.
     */
    public fun withId(id: String?): PackedLayerOptions = apply { this.id = id }
    public fun withIsAnimate(isAnimate: Boolean): PackedLayerOptions = apply {
        this.isAnimate = isAnimate
    }

    public fun withOpacity(opacity: Double): PackedLayerOptions = apply { this.opacity = opacity }

    public fun withSlidingEnabled(slidingEnabled: Boolean): PackedLayerOptions = apply {
        this.slidingEnabled = slidingEnabled
    }

    public fun withSlot(slot: LayerSlot): PackedLayerOptions = apply { this.slot = slot }

    public fun withTimeRange(timeRange: ComparableRange<Instant>): PackedLayerOptions = apply {
        this.timeRange = timeRange
    }

    public fun withTweeningEnabled(tweeningEnabled: Boolean): PackedLayerOptions = apply {
        this.tweeningEnabled = tweeningEnabled
    }

    public fun withZoomRange(zoomRange: DoubleRange): PackedLayerOptions = apply {
        this.zoomRange = zoomRange
    }

    public companion object {
        /**
         * One bit per option, bits 0 through 13, so all fit in the Int mask. A new option needs an
         * unused bit here, a setter that ORs it in, and a branch in merge; otherwise merge
         * silently skips it.
         */
        public const val FLAG_ID: Int = 1 shl 0
        public const val FLAG_BLENDING_ENABLED: Int = 1 shl 1
        public const val FLAG_FILTER: Int = 1 shl 2
        public const val FLAG_OPACITY: Int = 1 shl 3
        public const val FLAG_ZOOM_RANGE: Int = 1 shl 4
        public const val FLAG_TIME_RANGE: Int = 1 shl 5
        public const val FLAG_SLIDING_ENABLED: Int = 1 shl 6
        public const val FLAG_IS_ANIMATE: Int = 1 shl 7
        public const val FLAG_FADE_IN: Int = 1 shl 8
        public const val FLAG_FADE_OUT: Int = 1 shl 9
        public const val FLAG_SLOT: Int = 1 shl 10
        public const val FLAG_TWEENING_ENABLED: Int = 1 shl 11
        public const val FLAG_DOWN_SAMPLE_FACTOR: Int = 1 shl 12
        public const val FLAG_FETCH_STRATEGY: Int = 1 shl 13
    }
}

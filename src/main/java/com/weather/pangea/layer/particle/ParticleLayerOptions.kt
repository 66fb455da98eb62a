/*
 * Collects ParticleLayer constructor settings through fluent with* setters and remembers which
 * ones were explicitly assigned. Each setter ORs its own bit into a private mask, while property
 * initializers write the backing field directly, so defaults leave the mask at 0. merge copies
 * only the fields the other options marked, letting a partial options object override a base one.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import kotlin.time.Instant

public class ParticleLayerOptions public constructor() {

    public var id: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ID
        }

    /**
     * Holds one bit per property from the companion flags; a bit stays set even when the assigned
     * value equals the default, such as opacity = 1.0.
     */
    private var setMask: Int = 0

    public var opacity: Double = 1.0
        set(value) {
            field = value
            setMask = setMask or FLAG_OPACITY
        }

    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_TIME_RANGE
        }

    public var slidingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDING_ENABLED
        }

    public var isAnimate: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_IS_ANIMATE
        }

    public var fadeIn: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_IN
        }

    public var fadeOut: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_OUT
        }

    public var slot: LayerSlot = LayerSlot.TOP
        set(value) {
            field = value
            setMask = setMask or FLAG_SLOT
        }

    private fun isSet(flag: Int): Boolean = (setMask and flag) != 0

    /**
     * Values are written through this object's setters, so merged fields also become marked here.
     * Example: if only withOpacity(0.5) was called on other, its mask is FLAG_OPACITY, so merge
     * sets opacity to 0.5, leaves the other eight fields, and adds FLAG_OPACITY to this mask.
     */
    public fun merge(other: ParticleLayerOptions) {
        if (other.isSet(FLAG_ID)) { id = other.id }
        if (other.isSet(FLAG_OPACITY)) { opacity = other.opacity }
        if (other.isSet(FLAG_ZOOM_RANGE)) { zoomRange = other.zoomRange }
        if (other.isSet(FLAG_TIME_RANGE)) { timeRange = other.timeRange }
        if (other.isSet(FLAG_SLIDING_ENABLED)) { slidingEnabled = other.slidingEnabled }
        if (other.isSet(FLAG_IS_ANIMATE)) { isAnimate = other.isAnimate }
        if (other.isSet(FLAG_FADE_IN)) { fadeIn = other.fadeIn }
        if (other.isSet(FLAG_FADE_OUT)) { fadeOut = other.fadeOut }
        if (other.isSet(FLAG_SLOT)) { slot = other.slot }
    }

    /**
     * Each with* method mutates this instance and returns it for chaining, so a shared options
     * object is changed in place.
     */
    public fun withFadeIn(fadeIn: DoubleRange): ParticleLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    public fun withFadeOut(fadeOut: DoubleRange): ParticleLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    public fun withId(id: String?): ParticleLayerOptions {
        this.id = id
        return this
    }

    public fun withIsAnimate(isAnimate: Boolean): ParticleLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    public fun withOpacity(opacity: Double): ParticleLayerOptions {
        this.opacity = opacity
        return this
    }

    public fun withSlidingEnabled(slidingEnabled: Boolean): ParticleLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    public fun withSlot(slot: LayerSlot): ParticleLayerOptions {
        this.slot = slot
        return this
    }

    public fun withTimeRange(timeRange: ComparableRange<Instant>): ParticleLayerOptions {
        this.timeRange = timeRange
        return this
    }

    public fun withZoomRange(zoomRange: DoubleRange): ParticleLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * Distinct single bits from 1 shl 0 through 1 shl 8, so they combine in one Int without
     * overlap.
     */
    public companion object {
        public const val FLAG_ID: Int = 1 shl 0
        public const val FLAG_OPACITY: Int = 1 shl 1
        public const val FLAG_ZOOM_RANGE: Int = 1 shl 2
        public const val FLAG_TIME_RANGE: Int = 1 shl 3
        public const val FLAG_SLIDING_ENABLED: Int = 1 shl 4
        public const val FLAG_IS_ANIMATE: Int = 1 shl 5
        public const val FLAG_FADE_IN: Int = 1 shl 6
        public const val FLAG_FADE_OUT: Int = 1 shl 7
        public const val FLAG_SLOT: Int = 1 shl 8
    }
}

package com.weather.pangea.layer.vector

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import kotlin.time.Instant

/**
 * An options object that can be used to configure a [VectorLayer]. See [Layer] for more information.
 */
@Suppress("unused")
public class VectorLayerOptions() {
    /**
     * Each flag is its own bit, 1 shl 0 to 1 shl 8 (1 to 256), so flags combine in one Int without
     * overlap.
     */
    public companion object {
        public const val FLAG_STYLE: Int = 1 shl 0
        public const val FLAG_ID: Int = 1 shl 1
        public const val FLAG_OPACITY: Int = 1 shl 2
        public const val FLAG_ZOOM_RANGE: Int = 1 shl 3
        public const val FLAG_FADE_IN: Int = 1 shl 4
        public const val FLAG_FADE_OUT: Int = 1 shl 5
        public const val FLAG_SLOT: Int = 1 shl 6
        public const val FLAG_TIME_RANGE: Int = 1 shl 7
        public const val FLAG_SLIDING_ENABLED: Int = 1 shl 8
    }

    /**
     * Records which properties were assigned through their setters. Initial values bypass setters,
     * so a new options object starts at zero.
     */
    private var setMask: Int = 0

    /**
     * The style string for the layer.
     */
    public var style: String? = null
        set(value) {
            field = value
            // The flag is set even when the value is null or equals the default, so an explicit
            // reset still counts as set.
            setMask = setMask or FLAG_STYLE
        }

    /**
     * The unique ID for the layer. A generated ID is used if not set.
     */
    public var id: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ID
        }

    /**
     * The opacity of the layer. The default is 1.0.
     */
    public var opacity: Double = 1.0
        set(value) {
            field = value
            setMask = setMask or FLAG_OPACITY
        }

    /**
     * The zoom range of the layer. The default is [Layer.DEFAULT_ZOOM_RANGE].
     */
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    /**
     * The fade-in zoom range of the layer. The default is null.
     */
    public var fadeIn: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_IN
        }

    /**
     * The fade-out zoom range of the layer. The default is null.
     */
    public var fadeOut: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_OUT
        }

    /**
     * The slot on the map to render the layer. The default is [LayerSlot.TOP].
     */
    public var slot: LayerSlot = LayerSlot.TOP
        set(value) {
            field = value
            setMask = setMask or FLAG_SLOT
        }

    /**
     * The time range of the layer. The default is [Layer.DEFAULT_TIME_RANGE].
     */
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_TIME_RANGE
        }

    /**
     * Whether sliding is enabled for the layer. The default is true.
     */
    public var slidingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDING_ENABLED
        }


    /**
     * The bitwise and is evaluated before the equality, so this is true only when every bit of the
     * flag is present.
     */
    private fun isSet(flag: Int) = setMask and flag == flag

    /**
     * Merge the values of another [VectorLayerOptions] into this one.
     *
     * @param other The other [VectorLayerOptions] to merge into this one.
     */
    @Suppress("RedundantIf")
    public fun merge(other: VectorLayerOptions) {
        // Copies only properties the other object marked as set. For example, if other only set
        // opacity to 1.0, then only opacity changes here, even if this one had 0.5. Assignment
        // goes through the setters, so the copied flags are also marked on this object.
        if (other.isSet(FLAG_STYLE)) style = other.style
        if (other.isSet(FLAG_ID)) id = other.id
        if (other.isSet(FLAG_OPACITY)) opacity = other.opacity
        if (other.isSet(FLAG_ZOOM_RANGE)) zoomRange = other.zoomRange
        if (other.isSet(FLAG_FADE_IN)) fadeIn = other.fadeIn
        if (other.isSet(FLAG_FADE_OUT)) fadeOut = other.fadeOut
        if (other.isSet(FLAG_SLOT)) slot = other.slot
        if (other.isSet(FLAG_TIME_RANGE)) timeRange = other.timeRange
        if (other.isSet(FLAG_SLIDING_ENABLED)) slidingEnabled = other.slidingEnabled
    }

    // Chainable setters

    /** @suppress */
    @Suppress("unused")
    public fun withStyle(style: String?): VectorLayerOptions {
        // Routed through the property setter, so chained calls mark the flag just like direct
        // assignment.
        this.style = style
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withId(id: String?): VectorLayerOptions {
        this.id = id
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withOpacity(opacity: Double): VectorLayerOptions {
        this.opacity = opacity
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withZoomRange(zoomRange: DoubleRange): VectorLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withFadeIn(fadeIn: DoubleRange?): VectorLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withFadeOut(fadeOut: DoubleRange?): VectorLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withSlot(slot: LayerSlot): VectorLayerOptions {
        this.slot = slot
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withTimeRange(timeRange: ComparableRange<Instant>): VectorLayerOptions {
        this.timeRange = timeRange
        return this
    }

    /** @suppress */
    @Suppress("unused")
    public fun withSlidingEnabled(slidingEnabled: Boolean): VectorLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }
}

/*
 * Holds the settings for a heatmap layer and records which ones were explicitly assigned, using
 * one bit per property in a private mask. Each property setter stores the value and ORs that
 * property's flag into the mask, so assigning a value equal to the default still counts as set.
 * merge copies only the properties whose flags are set in the other instance, and it does so
 * through this instance's setters, so the copied properties become flagged here too. The with
 * methods assign through the same setters and return the same instance so calls can be chained.
 */
package com.weather.pangea.layer.heatmap

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.Palette
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers

/**
 * Options used to configure a [HeatmapLayer].
 */
class HeatmapLayerOptions {
    /**
     * The flags are distinct powers of two from 0x1 to 0x8000, sixteen bits that fit in an Int; a
     * new property needs the next unused bit, such as 0x10000, used both in its setter and in
     * merge.
     */
    companion object {
        const val FLAG_CONVERT_FEATURE = 0x1
        const val FLAG_FEATURE_FILTERER = 0x2
        const val FLAG_BLENDING_ENABLED = 0x4
        const val FLAG_INTENSITY = 0x8
        const val FLAG_PALETTE = 0x10
        const val FLAG_RADIUS = 0x20
        const val FLAG_ID = 0x40
        const val FLAG_OPACITY = 0x80
        const val FLAG_ZOOM_RANGE = 0x100
        const val FLAG_FADE_IN = 0x200
        const val FLAG_FADE_OUT = 0x400
        const val FLAG_SLOT = 0x800
        const val FLAG_TIME_RANGE = 0x1000
        const val FLAG_SLIDING_ENABLED = 0x2000
        const val FLAG_IS_ANIMATE = 0x4000
        const val FLAG_COROUTINE_CONTEXT = 0x8000
    }

    /**
     * All bits start clear, so a new instance reports nothing as set even though its properties
     * hold defaults, and merging a new instance into another changes nothing.
     */
    private var setMask = 0
    /**
     * Tests one bit: with mask 0x24 (blending and radius), FLAG_RADIUS 0x20 gives 0x20, which is
     * nonzero and so true, while FLAG_PALETTE 0x10 gives 0, which is false.
     */
    private fun isSet(flag: Int) = (setMask and flag) != 0

    /**
     * See [HeatmapLayer.HeatmapLayer].
     */
    var featureFilterer: FeatureFilterer? = null
        set(value) {
            field = value
            // Assigning null still sets the flag, so merging this instance can clear a filterer
            // held by the target.
            setMask = setMask or FLAG_FEATURE_FILTERER
        }

    /**
     * @suppress See [HeatmapLayer.HeatmapLayer].
     */
    var convertFeature: (feature: Feature) -> Double = HeatmapLayer.DEFAULT_CONVERT_FEATURE
        set(value) {
            field = value
            setMask = setMask or FLAG_CONVERT_FEATURE
        }

    /**
     * See [HeatmapLayer.blendingEnabled].
     */
    var blendingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_BLENDING_ENABLED
        }

    /**
     * See [HeatmapLayer.intensity].
     */
    var intensity = DoubleLiteral(1.0) as CalculatedDouble
        set(value) {
            // The cast in the initializer makes the property's type CalculatedDouble rather than
            // DoubleLiteral, so this setter accepts any CalculatedDouble.
            field = value
            setMask = setMask or FLAG_INTENSITY
        }

    /**
     * See [HeatmapLayer.palette].
     */
    var palette = HeatmapLayer.DEFAULT_PALETTE
        set(value) {
            field = value
            setMask = setMask or FLAG_PALETTE
        }

    /**
     * See [HeatmapLayer.radius].
     */
    var radius = HeatmapLayer.DEFAULT_RADIUS as CalculatedDouble
        set(value) {
            // As with intensity, the cast widens the property type so that any CalculatedDouble
            // can be assigned.
            field = value
            setMask = setMask or FLAG_RADIUS
        }

    /**
     * See [Layer.id].
     */
    var id: String? = null
        set(value) {
            // A null id is flagged like any other value, so a merge can reset the target's id to
            // null.
            field = value
            setMask = setMask or FLAG_ID
        }

    /**
     * See [Layer.opacity].
     */
    var opacity: Double = 1.0
        set(value) {
            field = value
            setMask = setMask or FLAG_OPACITY
        }

    /**
     * See [Layer.zoomRange].
     */
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    /**
     * See [Layer.fadeIn].
     */
    var fadeIn: DoubleRange? = null
        set(value) {
            // Nullable like fadeOut; assigning null marks the property as set and carries the null
            // through merge.
            field = value
            setMask = setMask or FLAG_FADE_IN
        }

    /**
     * See [Layer.fadeOut].
     */
    var fadeOut: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_OUT
        }

    /**
     * See [Layer.slot].
     */
    var slot: LayerSlot = LayerSlot.TOP
        set(value) {
            field = value
            setMask = setMask or FLAG_SLOT
        }

    /**
     * See [Layer.timeRange].
     */
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_TIME_RANGE
        }

    /**
     * @suppress See [Layer.slidingEnabled].
     */
    var slidingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDING_ENABLED
        }

    /**
     * @suppress See [Layer.isAnimate].
     */
    var isAnimate: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_IS_ANIMATE
        }

    /**
     * See [Layer.coroutineContext].
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main
        set(value) {
            field = value
            setMask = setMask or FLAG_COROUTINE_CONTEXT
        }

    /**
     * @suppress Merges the options in `other` over the top of this instance.
     */
    fun merge(other: HeatmapLayerOptions) {
        // Flags are read from other, never from this, and each property is handled on its own, so
        // the order of these checks does not matter. For example, if this has mask 0x1 and other
        // has mask 0x80, only opacity is copied and this ends with mask 0x81.
        if (other.isSet(FLAG_CONVERT_FEATURE)) {
            convertFeature = other.convertFeature
        }
        if (other.isSet(FLAG_FEATURE_FILTERER)) {
            featureFilterer = other.featureFilterer
        }
        if (other.isSet(FLAG_BLENDING_ENABLED)) {
            blendingEnabled = other.blendingEnabled
        }
        if (other.isSet(FLAG_INTENSITY)) {
            intensity = other.intensity
        }
        if (other.isSet(FLAG_PALETTE)) {
            palette = other.palette
        }
        if (other.isSet(FLAG_RADIUS)) {
            radius = other.radius
        }
        if (other.isSet(FLAG_ID)) {
            id = other.id
        }
        if (other.isSet(FLAG_OPACITY)) {
            opacity = other.opacity
        }
        if (other.isSet(FLAG_ZOOM_RANGE)) {
            zoomRange = other.zoomRange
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
        if (other.isSet(FLAG_TIME_RANGE)) {
            timeRange = other.timeRange
        }
        if (other.isSet(FLAG_SLIDING_ENABLED)) {
            slidingEnabled = other.slidingEnabled
        }
        if (other.isSet(FLAG_IS_ANIMATE)) {
            isAnimate = other.isAnimate
        }
        if (other.isSet(FLAG_COROUTINE_CONTEXT)) {
            // The coroutine context is copied only when other assigned it, so the target otherwise
            // keeps its own context, which defaults to Dispatchers.Main.
            coroutineContext = other.coroutineContext
        }
    }

    /** @suppress */
    @Suppress("UNUSED")
    fun withFeatureFilterer(featureFilterer: FeatureFilterer?): HeatmapLayerOptions {
        // Passing null clears the filterer but still flags it as set.
        this.featureFilterer = featureFilterer
        return this
    }

    /** @suppress */
    @Suppress("UNUSED")
    fun withConvertFeature(convertFeature: (feature: Feature) -> Double = { 1.0 }): HeatmapLayerOptions {
        // Calling this with no argument assigns a lambda that returns 1.0 for every feature and
        // flags the property as set.
        this.convertFeature = convertFeature
        return this
    }

    /**
     * Like every with method here, this changes this instance and returns it instead of a copy, so
     * a chain of calls builds up a single object.
     */
    fun withBlending(blendingEnabled: Boolean): HeatmapLayerOptions {
        this.blendingEnabled = blendingEnabled
        return this
    }

    fun withIntensity(intensity: CalculatedDouble): HeatmapLayerOptions {
        this.intensity = intensity
        return this
    }

    fun withPalette(palette: Palette): HeatmapLayerOptions {
        this.palette = palette
        return this
    }

    fun withRadius(radius: CalculatedDouble): HeatmapLayerOptions {
        this.radius = radius
        return this
    }

    fun withId(id: String?): HeatmapLayerOptions {
        this.id = id
        return this
    }

    fun withOpacity(opacity: Double): HeatmapLayerOptions {
        this.opacity = opacity
        return this
    }

    fun withZoomRange(zoomRange: DoubleRange): HeatmapLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * Takes a non-null range, so clearing fadeIn back to null needs a direct assignment to the
     * property.
     */
    fun withFadeIn(fadeIn: DoubleRange): HeatmapLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    /**
     * Also non-null only; fadeOut can be set to null only by assigning the property directly.
     */
    fun withFadeOut(fadeOut: DoubleRange): HeatmapLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    fun withSlot(slot: LayerSlot): HeatmapLayerOptions {
        this.slot = slot
        return this
    }

    fun withTimeRange(timeRange: ComparableRange<Instant>): HeatmapLayerOptions {
        this.timeRange = timeRange
        return this
    }

    /** @suppress */
    @Suppress("UNUSED")
    fun withSlidingEnabled(slidingEnabled: Boolean): HeatmapLayerOptions {
        // Goes through the property setter, so the sliding flag is recorded in the mask just as
        // with a direct assignment.
        this.slidingEnabled = slidingEnabled
        return this
    }

    /** @suppress */
    @Suppress("UNUSED")
    fun withIsAnimate(isAnimate: Boolean): HeatmapLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    /**
     * The last of the chained setters; it records FLAG_COROUTINE_CONTEXT so merge will carry this
     * context over.
     */
    fun withCoroutineContext(coroutineContext: CoroutineContext): HeatmapLayerOptions {
        this.coroutineContext = coroutineContext
        return this
    }
}

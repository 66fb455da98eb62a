/*
 * Holds the options for a feature layer and records which of them were assigned explicitly, so one
 * options object can be layered over another. Every property setter stores the value and ORs that
 * property's bit from the companion flags into a private mask. Property initializers write the
 * backing fields directly, so defaults leave the mask at zero. merge reads the other object's mask
 * through isSet and copies only the flagged properties, assigning them through this object's
 * setters so the copied flags carry over. The with-prefixed methods assign through the same
 * setters and return this instance for chaining.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale

import java.util.Comparator

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

import kotlinx.coroutines.Dispatchers

/**
 * Options used to modify the behavior of a [FeatureLayer].
 */
class FeatureLayerOptions {

    /**
     * Optional [FeatureStyler] used to dynamically style features on a [FeatureLayer] at render time.
     *
     * @see [FeatureStyler]
     */
    var featureStyler: FeatureStyler? = null
        set(value) {
            field = value
            // The flag is raised on every assignment, including null or a value equal to the
            // default, and nothing ever clears it. A later merge into another object will
            // therefore copy this value even when it is null.
            setMask = setMask or FLAG_FEATURE_STYLER
        }

    /**
     * Optional [FeatureFilterer] used to filter features on a [FeatureLayer].
     *
     * @see [FeatureFilterer]
     */
    var featureFilterer: FeatureFilterer? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FEATURE_FILTERER
        }

    /**
     * Comparator used to sort a layer's elements from back to front (their z-order).
     *
     * By default this layer sorts elements by weight, largest to smallest.
     *
     * Set this to null if you don't want to sort.
     */
    var featureComparator: Comparator<Feature>? = compareByDescending { it.weight }
        set(value) {
            field = value
            // Assigning null here counts as set, so merging these options into another object
            // replaces that object's comparator with null rather than keeping its
            // weight-descending default. With the default, a feature of weight 5 comes before one
            // of weight 2 in the sorted order.
            setMask = setMask or FLAG_FEATURE_COMPARATOR
        }

    /**
     * Optional [Declutterer] used to declutter collisions when rendering features.
     * null by default.
     *
     * @see [Declutterer]
     */
    var featureDeclutterer: Declutterer? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FEATURE_DECLUTTERER
        }

    /**
     * Starts as null and unflagged, so merging a fresh object leaves another object's id alone.
     */
    var id: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ID
        }

    /**
     * The context used for loading features. Defaults to [Dispatchers.Main].
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main
        set(value) {
            field = value
            // The initializer bypasses this setter, so an object that keeps Dispatchers.Main by
            // default does not override another object's context during merge. Only an explicit
            // assignment or withScope raises the flag.
            setMask = setMask or FLAG_COROUTINE_CONTEXT
        }

    /**
     * The context to be used for any work we'd like to push to a background thread instead of the main thread.
     */
    var backgroundContext: CoroutineContext? = null
        set(value) {
            // Null is both the default and a value that can be set explicitly. Only the flag tells
            // the two apart in merge.
            field = value
            setMask = setMask or FLAG_BACKGROUND_CONTEXT
        }

    var clusterStyler: ClusterStyler? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_CLUSTER_STYLER
        }

    /**
     * The cluster properties carry five independent flags. Merging can therefore turn on
     * clustering while keeping the target's spread, minimum points and maximum zoom level, or the
     * reverse.
     */
    var clusterEnabled: Boolean = false
        set(value) {
            field = value
            setMask = setMask or FLAG_CLUSTER_ENABLED
        }
    var clusterSpread: Double = 50.0
        set(value) {
            field = value
            setMask = setMask or FLAG_CLUSTER_SPREAD
        }
    var clusterMinimumPoints: Int = 2
        set(value) {
            field = value
            setMask = setMask or FLAG_CLUSTER_MINIMUM_POINTS
        }
    var clusterMaximumZoomLevel: Int = 25
        set(value) {
            field = value
            setMask = setMask or FLAG_CLUSTER_MAXIMUM_ZOOM_LEVEL
        }
    var dedupingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_DEDUPING_ENABLED
        }
    var blendingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_BLENDING_ENABLED
        }
    /**
     * Stored as given. This class applies no range check to downSampleFactor, opacity or the
     * cluster numbers, so negative or out-of-range values pass through unchanged.
     */
    var downSampleFactor: Int = 0
        set(value) {
            field = value
            setMask = setMask or FLAG_DOWN_SAMPLE_FACTOR
        }

    /**
     * The default opacity of any map layer element. Defaults to 1.0.
     */
    var opacity: Double = 1.0
        set(value) {
            field = value
            setMask = setMask or FLAG_OPACITY
        }

    /**
     * Applies to map layer zoom-visibility. eg it will only show between min & max zoom inclusive
     */
    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
        set(value) {
            // Replaced as a whole. merge copies the entire range object, never its endpoints
            // separately.
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    /**
     * A null fade range is the default. Once set through withFadeIn, it can return to null only by
     * assigning the property directly, because that method takes a non-null range.
     */
    var fadeIn: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_IN
        }
    var fadeOut: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_OUT
        }

    /**
     * Determines in which slot the [FeatureLayer] is placed. Defaults to [LayerSlot.TOP].
     *
     * @see [LayerSlot]
     */
    var slot: LayerSlot = LayerSlot.TOP
        set(value) {
            field = value
            setMask = setMask or FLAG_SLOT
        }

    /**
     * Applies to map layer time-visibility. It will only show inside this range.
     * By default uses [Layer.DEFAULT_TIME_RANGE].
     */
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_TIME_RANGE
        }

    /**
     * Indicates whether images should be sliding or discrete.
     */
    var slidingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDING_ENABLED
        }

    /**
     * Indicates whether images should be animating or not.
     */
    var isAnimate: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_IS_ANIMATE
        }

    /**
     * The style of a layer's circles at different zooms.
     */
    var circleScale: CircleScale = CircleScale.DEFAULT
        set(value) {
            // The five scale properties start at their types' DEFAULT values and, like every other
            // property here, are copied by merge only when flagged.
            field = value
            setMask = setMask or FLAG_CIRCLE_SCALE
        }

    /**
     * The style of a layer's lines at different zooms.
     */
    var lineScale: LineScale = LineScale.DEFAULT
        set(value) {
            field = value
            setMask = setMask or FLAG_LINE_SCALE
        }

    /**
     * The style of a layer's images at different zooms.
     */
    var imageScale: ImageScale = ImageScale.DEFAULT
        set(value) {
            field = value
            setMask = setMask or FLAG_IMAGE_SCALE
        }

    /**
     * The style of a layer's text at different zooms.
     */
    var textScale: TextScale = TextScale.DEFAULT
        set(value) {
            field = value
            setMask = setMask or FLAG_TEXT_SCALE
        }

    /**
     * The style of a layer's polygons at different zooms.
     */
    var polygonScale: PolygonScale = PolygonScale.DEFAULT
        set(value) {
            field = value
            setMask = setMask or FLAG_POLYGON_SCALE
        }


    // Internally used flags to tell if they're set or not.
    private var setMask = 0

    /**
     * setMask is declared after all the properties, so its initializer of 0 runs after theirs, and
     * a setter call made during construction above it would be wiped out. A flag counts as set
     * when its bit is nonzero in the mask. For example, FLAG_ID is 16, and a mask of 0b10000 gives
     * true.
     */
    private fun isSet(flag: Int): Boolean {
        return (flag and setMask) != 0
    }

    /**
     * Copies every property that was explicitly set on [other] into these options.
     */
    fun merge(other: FeatureLayerOptions) {
        // Each property has its own independent check, so the order of these checks does not
        // matter. Each assignment goes through this object's setter, so merged properties become
        // flagged here too and survive a further merge. Example: if other was built with
        // withOpacity(0.5) alone, only opacity changes to 0.5 and FLAG_OPACITY joins this mask,
        // while every other value, flagged or not, is kept. Merging a new instance changes nothing
        // because its mask is 0.
        if (other.isSet(FLAG_FEATURE_STYLER)) {
            featureStyler = other.featureStyler
        }
        if (other.isSet(FLAG_FEATURE_FILTERER)) {
            featureFilterer = other.featureFilterer
        }
        if (other.isSet(FLAG_FEATURE_COMPARATOR)) {
            featureComparator = other.featureComparator
        }
        if (other.isSet(FLAG_FEATURE_DECLUTTERER)) {
            featureDeclutterer = other.featureDeclutterer
        }
        if (other.isSet(FLAG_ID)) {
            id = other.id
        }
        if (other.isSet(FLAG_COROUTINE_CONTEXT)) {
            coroutineContext = other.coroutineContext
        }
        if (other.isSet(FLAG_BACKGROUND_CONTEXT)) {
            backgroundContext = other.backgroundContext
        }
        if (other.isSet(FLAG_CLUSTER_STYLER)) {
            clusterStyler = other.clusterStyler
        }
        if (other.isSet(FLAG_CLUSTER_ENABLED)) {
            clusterEnabled = other.clusterEnabled
        }
        if (other.isSet(FLAG_CLUSTER_SPREAD)) {
            clusterSpread = other.clusterSpread
        }
        if (other.isSet(FLAG_CLUSTER_MINIMUM_POINTS)) {
            clusterMinimumPoints = other.clusterMinimumPoints
        }
        if (other.isSet(FLAG_CLUSTER_MAXIMUM_ZOOM_LEVEL)) {
            clusterMaximumZoomLevel = other.clusterMaximumZoomLevel
        }
        if (other.isSet(FLAG_DEDUPING_ENABLED)) {
            dedupingEnabled = other.dedupingEnabled
        }
        if (other.isSet(FLAG_BLENDING_ENABLED)) {
            blendingEnabled = other.blendingEnabled
        }
        if (other.isSet(FLAG_DOWN_SAMPLE_FACTOR)) {
            downSampleFactor = other.downSampleFactor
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
        if (other.isSet(FLAG_CIRCLE_SCALE)) {
            circleScale = other.circleScale
        }
        if (other.isSet(FLAG_LINE_SCALE)) {
            lineScale = other.lineScale
        }
        if (other.isSet(FLAG_IMAGE_SCALE)) {
            imageScale = other.imageScale
        }
        if (other.isSet(FLAG_TEXT_SCALE)) {
            textScale = other.textScale
        }
        if (other.isSet(FLAG_POLYGON_SCALE)) {
            polygonScale = other.polygonScale
        }
    }

    /**
     * Assigns through the property setter, so it raises the same flag as direct assignment. It
     * returns this same instance rather than a copy, so chained calls all modify one object.
     */
    fun withFeatureStyler(featureStyler: FeatureStyler?): FeatureLayerOptions {
        this.featureStyler = featureStyler
        return this
    }

    fun withFeatureFilterer(featureFilterer: FeatureFilterer?): FeatureLayerOptions {
        this.featureFilterer = featureFilterer
        return this
    }

    fun withFeatureComparator(featureComparator: Comparator<Feature>?): FeatureLayerOptions {
        this.featureComparator = featureComparator
        return this
    }

    fun withFeatureDeclutterer(featureDeclutterer: Declutterer?): FeatureLayerOptions {
        this.featureDeclutterer = featureDeclutterer
        return this
    }

    fun withId(id: String?): FeatureLayerOptions {
        this.id = id
        return this
    }

    /**
     * Writes coroutineContext despite the method's name, raising FLAG_COROUTINE_CONTEXT.
     */
    fun withScope(coroutineContext: CoroutineContext): FeatureLayerOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    fun withBackgroundContext(backgroundContext: CoroutineContext?): FeatureLayerOptions {
        this.backgroundContext = backgroundContext
        return this
    }

    fun withClusterStyler(clusterStyler: ClusterStyler?): FeatureLayerOptions {
        this.clusterStyler = clusterStyler
        return this
    }

    fun withClusterEnabled(clusterEnabled: Boolean): FeatureLayerOptions {
        this.clusterEnabled = clusterEnabled
        return this
    }

    fun withClusterSpread(clusterSpread: Double): FeatureLayerOptions {
        this.clusterSpread = clusterSpread
        return this
    }

    fun withClusterMinimumPoints(clusterMinimumPoints: Int): FeatureLayerOptions {
        this.clusterMinimumPoints = clusterMinimumPoints
        return this
    }

    fun withClusterMaximumZoomLevel(clusterMaximumZoomLevel: Int): FeatureLayerOptions {
        this.clusterMaximumZoomLevel = clusterMaximumZoomLevel
        return this
    }

    fun withDedupingEnabled(dedupingEnabled: Boolean): FeatureLayerOptions {
        this.dedupingEnabled = dedupingEnabled
        return this
    }

    /**
     * Writes blendingEnabled and raises FLAG_BLENDING_ENABLED.
     */
    fun withBlending(blendingEnabled: Boolean): FeatureLayerOptions {
        this.blendingEnabled = blendingEnabled
        return this
    }

    fun withDownSampleFactor(downSampleFactor: Int): FeatureLayerOptions {
        this.downSampleFactor = downSampleFactor
        return this
    }

    fun withOpacity(opacity: Double): FeatureLayerOptions {
        this.opacity = opacity
        return this
    }

    fun withZoomRange(zoomRange: DoubleRange): FeatureLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    fun withFadeIn(fadeIn: DoubleRange): FeatureLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    fun withFadeOut(fadeOut: DoubleRange): FeatureLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    fun withSlot(slot: LayerSlot): FeatureLayerOptions {
        this.slot = slot
        return this
    }

    fun withTimeRange(timeRange: ComparableRange<Instant>): FeatureLayerOptions {
        this.timeRange = timeRange
        return this
    }

    fun withSlidingEnabled(slidingEnabled: Boolean): FeatureLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    fun withIsAnimate(isAnimate: Boolean): FeatureLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    fun withCircleScale(circleScale: CircleScale): FeatureLayerOptions {
        this.circleScale = circleScale
        return this
    }

    fun withLineScale(lineScale: LineScale): FeatureLayerOptions {
        this.lineScale = lineScale
        return this
    }

    fun withImageScale(imageScale: ImageScale): FeatureLayerOptions {
        this.imageScale = imageScale
        return this
    }

    fun withTextScale(textScale: TextScale): FeatureLayerOptions {
        this.textScale = textScale
        return this
    }

    fun withPolygonScale(polygonScale: PolygonScale): FeatureLayerOptions {
        this.polygonScale = polygonScale
        return this
    }

    companion object {

        /**
         * Each flag is the previous one shifted left by one bit, giving 28 distinct single-bit
         * values from 1 (bit 0) to 1 shl 27. Because no two overlap, they can be ORed into setMask
         * without colliding. A new property needs its own next shift here, a setter that ORs it
         * in, and a matching check in merge, or merge will not copy it.
         */
        const val FLAG_FEATURE_STYLER: Int = 1 shl 0
        const val FLAG_FEATURE_FILTERER: Int = FLAG_FEATURE_STYLER shl 1
        const val FLAG_FEATURE_COMPARATOR: Int = FLAG_FEATURE_FILTERER shl 1
        const val FLAG_FEATURE_DECLUTTERER: Int = FLAG_FEATURE_COMPARATOR shl 1
        const val FLAG_ID: Int = FLAG_FEATURE_DECLUTTERER shl 1
        const val FLAG_COROUTINE_CONTEXT: Int = FLAG_ID shl 1
        const val FLAG_BACKGROUND_CONTEXT: Int = FLAG_COROUTINE_CONTEXT shl 1

        const val FLAG_CLUSTER_STYLER: Int = FLAG_BACKGROUND_CONTEXT shl 1
        const val FLAG_CLUSTER_ENABLED: Int = FLAG_CLUSTER_STYLER shl 1
        const val FLAG_CLUSTER_SPREAD: Int = FLAG_CLUSTER_ENABLED shl 1
        const val FLAG_CLUSTER_MINIMUM_POINTS: Int = FLAG_CLUSTER_SPREAD shl 1
        const val FLAG_CLUSTER_MAXIMUM_ZOOM_LEVEL: Int = FLAG_CLUSTER_MINIMUM_POINTS shl 1
        const val FLAG_DEDUPING_ENABLED: Int = FLAG_CLUSTER_MAXIMUM_ZOOM_LEVEL shl 1
        const val FLAG_BLENDING_ENABLED: Int = FLAG_DEDUPING_ENABLED shl 1
        const val FLAG_DOWN_SAMPLE_FACTOR: Int = FLAG_BLENDING_ENABLED shl 1
        const val FLAG_OPACITY: Int = FLAG_DOWN_SAMPLE_FACTOR shl 1
        const val FLAG_ZOOM_RANGE: Int = FLAG_OPACITY shl 1
        const val FLAG_FADE_IN: Int = FLAG_ZOOM_RANGE shl 1
        const val FLAG_FADE_OUT: Int = FLAG_FADE_IN shl 1
        const val FLAG_SLOT: Int = FLAG_FADE_OUT shl 1
        const val FLAG_TIME_RANGE: Int = FLAG_SLOT shl 1
        const val FLAG_SLIDING_ENABLED: Int = FLAG_TIME_RANGE shl 1
        const val FLAG_IS_ANIMATE: Int = FLAG_SLIDING_ENABLED shl 1
        const val FLAG_CIRCLE_SCALE: Int = FLAG_IS_ANIMATE shl 1
        const val FLAG_LINE_SCALE: Int = FLAG_CIRCLE_SCALE shl 1
        const val FLAG_IMAGE_SCALE: Int = FLAG_LINE_SCALE shl 1
        const val FLAG_TEXT_SCALE: Int = FLAG_IMAGE_SCALE shl 1
        /**
         * FLAG_POLYGON_SCALE is bit 27 (134217728), which leaves bits 28 through 31 of the Int
         * free. isSet compares against zero rather than testing the sign, so even bit 31 would
         * still test correctly.
         */
        const val FLAG_POLYGON_SCALE: Int = FLAG_TEXT_SCALE shl 1
    }
}

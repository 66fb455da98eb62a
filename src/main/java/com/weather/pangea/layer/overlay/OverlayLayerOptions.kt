package com.weather.pangea.layer.overlay

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

import kotlinx.coroutines.Dispatchers

/**
 * Builder for the specific properties of an overlay layer.
 * @param id An optional ID for the layer.
 * @param coroutineContext The [CoroutineContext] to use for the layer.
 * @param opacity The opacity of the layer (default: 1.0 (opaque)).
 * @param zoomRange The zoom levels in which the layer should appear. Note that zoom levels can be
 * fractional.
 * @param slot Where to render this layer in relation to the Pangea provided slots. (default: Top)
 * @param timeRange Defines the first and last time for which the layer elements should be visible.
 * (default [Layer.DEFAULT_TIME_RANGE]).
 * @param fadeIn Defines the start time and end time for fading in the map layer.
 * @param fadeOut Defines the starting time and end time for fading out the map layer.
 * @param slidingEnabled Defines if the map layer will slide with the timeline if possible.
 * (default: yes)
 * @param textScale Defines how the text styles will change based on the map zoom level.
 * @param circleScale Defines how the circle styles will change based on the map zoom level.
 * @param imageScale Defines how the image styles will change based on the map zoom level.
 * @param lineScale Defines how the line styles will change based on the map zoom level.
 * @param polygonScale Defines how the polygon styles will change based on the map zoom level.
 */
public class OverlayLayerOptions {

    /**
     * Null by default. withId also accepts null, so an ID that was set can be cleared again.
     */
    public var id: String? = null

    /**
     * The default is the main dispatcher, so layer work runs there unless withContext replaces it.
     */
    public var coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Stored exactly as given. Nothing here clamps or range-checks the value.
     */
    public var opacity: Double = 1.0

    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE

    public var slot: LayerSlot = LayerSlot.TOP

    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE

    /**
     * Stays null until withFadeIn is called. That setter takes a non-null range, so only direct
     * assignment can reset this to null.
     */
    public var fadeIn: DoubleRange? = null

    /**
     * Stays null until withFadeOut is called. Only direct assignment can reset it to null.
     */
    public var fadeOut: DoubleRange? = null

    public var slidingEnabled: Boolean = true

    public var circleScale: CircleScale = CircleScale.DEFAULT

    public var lineScale: LineScale = LineScale.DEFAULT

    public var imageScale: ImageScale = ImageScale.DEFAULT

    public var textScale: TextScale = TextScale.DEFAULT

    public var polygonScale: PolygonScale = PolygonScale.DEFAULT

    /**
     * Sets the circle scale of the overlay layer.
     */
    public fun withCircleScale(circleScale: CircleScale): OverlayLayerOptions {
        this.circleScale = circleScale
        // Returns this same instance, not a copy. Chained calls therefore all mutate one shared
        // options object, and the last call for a property wins.
        return this
    }

    /**
     * Sets the coroutine context of the overlay layer.
     */
    public fun withContext(coroutineContext: CoroutineContext): OverlayLayerOptions {
        // Replaces the whole context rather than combining it with the current one.
        this.coroutineContext = coroutineContext
        return this
    }

    /**
     * Sets the fade in range of the overlay layer.
     */
    public fun withFadeIn(fadeIn: DoubleRange): OverlayLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    /**
     * Sets the fade out range of the overlay layer.
     */
    public fun withFadeOut(fadeOut: DoubleRange): OverlayLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    /**
     * Sets the id of the overlay layer.
     */
    public fun withId(id: String?): OverlayLayerOptions {
        // Unlike the other setters, this takes a nullable value, so passing null clears a
        // previously set ID.
        this.id = id
        return this
    }

    /**
     * Sets the [ImageScale] of the overlay layer.
     */
    public fun withImageScale(imageScale: ImageScale): OverlayLayerOptions {
        this.imageScale = imageScale
        return this
    }

    /**
     * Sets the [LineScale] of the overlay layer.
     */
    public fun withLineScale(lineScale: LineScale): OverlayLayerOptions {
        this.lineScale = lineScale
        return this
    }

    /**
     * Sets the opacity of the overlay layer.
     */
    public fun withOpacity(opacity: Double): OverlayLayerOptions {
        this.opacity = opacity
        return this
    }

    /**
     * Sets the [PolygonScale] of the overlay layer.
     */
    public fun withPolygonScale(polygonScale: PolygonScale): OverlayLayerOptions {
        this.polygonScale = polygonScale
        return this
    }

    /**
     * Sets whether or not the overlay layer should be slid in time.
     */
    public fun withSlidingEnabled(slidingEnabled: Boolean): OverlayLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    /**
     * Sets the layer slot of the overlay layer.
     */
    public fun withSlot(slot: LayerSlot): OverlayLayerOptions {
        this.slot = slot
        return this
    }

    /**
     * Sets the [TextScale] of the overlay layer.
     */
    public fun withTextScale(textScale: TextScale): OverlayLayerOptions {
        this.textScale = textScale
        return this
    }

    /**
     * Sets the time range of the overlay layer.
     */
    public fun withTimeRange(timeRange: ComparableRange<Instant>): OverlayLayerOptions {
        this.timeRange = timeRange
        return this
    }

    /**
     * Sets the zoom range of the overlay layer.
     */
    public fun withZoomRange(zoomRange: DoubleRange): OverlayLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

}

package com.weather.pangea.layer.image

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.Interpolation

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

import kotlinx.coroutines.Dispatchers

/**
 * Mutable builder: every with* setter assigns its field and returns this same instance, so calls
 * chain, and an options object reused across layers carries every later change.
 */
class ImageLayerOptions {

    var id: String? = null

    /**
     * A DoubleRange, the same type withBrightness takes, unlike the single-value contrast, hue and
     * saturation.
     */
    var brightness = DEFAULT_BRIGHTNESS

    var contrast = 0.0

    var hue = 0.0

    var saturation = 0.0

    /**
     * Null until withFadeIn is called; that setter takes only a non-null range, so clearing a fade
     * goes through the property directly.
     */
    var fadeIn: DoubleRange? = null

    var fadeOut: DoubleRange? = null

    var interpolation = Interpolation.LINEAR

    var opacity = 1.0

    var zoomRange = Layer.DEFAULT_ZOOM_RANGE

    var slot = LayerSlot.TOP

    /**
     * Defaults to the shared Layer.DEFAULT_TIME_RANGE, as zoomRange defaults to
     * Layer.DEFAULT_ZOOM_RANGE.
     */
    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE

    var slidingEnabled = true

    var isAnimate = true

    /**
     * Defaults to the main dispatcher; withCoroutineContext replaces it with any other context.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Null is accepted here, the same as the default.
     */
    fun withId(id: String?): ImageLayerOptions {
        this.id = id
        return this
    }

    /**
     * Sets the color/range mapping of the image.
     */
    fun withBrightness(brightness: DoubleRange): ImageLayerOptions {
        this.brightness = brightness
        return this
    }

    /**
     * Sets the alpha/opacity value. Defaults to 1.0.
     */
    fun withOpacity(opacity: Double): ImageLayerOptions {
        this.opacity = opacity
        return this
    }

    /**
     * Sets the contrast value. Defaults to 0.0.
     */
    fun withContrast(contrast: Double): ImageLayerOptions {
        this.contrast = contrast
        return this
    }

    /**
     * Applies a hue offset to the image. Defaults to 0.0.
     */
    fun withHue(hue: Double): ImageLayerOptions {
        this.hue = hue
        return this
    }

    /**
     * Applies a saturation value to the image. Defaults to 0.0.
     */
    fun withSaturation(saturation: Double): ImageLayerOptions {
        this.saturation = saturation
        return this
    }

    /**
     * Sets the upwards fade in the form of a [DoubleRange].
     */
    fun withFadeIn(fadeIn: DoubleRange): ImageLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    /**
     * Sets the downwards fade out in the form of a [DoubleRange].
     */
    fun withFadeOut(fadeOut: DoubleRange): ImageLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    fun withInterpolation(interpolation: Interpolation): ImageLayerOptions {
        this.interpolation = interpolation
        return this
    }

    /**
     * Sets the zoom range of the layer.
     */
    fun withZoomRange(zoomRange: DoubleRange): ImageLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    fun withSlot(slot: LayerSlot): ImageLayerOptions {
        this.slot = slot
        return this
    }

    /**
     * Sets the time range for this layer.
     */
    fun withTimeRange(timeRange: ComparableRange<Instant>): ImageLayerOptions {
        this.timeRange = timeRange
        return this
    }

    /**
     * Sets whether or not sliding is enabled for the layer. Defaults to true.
     */
    fun withSlidingEnabled(slidingEnabled: Boolean): ImageLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    /**
     * Sets the animate state of the layer. Defaults to true.
     */
    fun withIsAnimate(isAnimate: Boolean): ImageLayerOptions {
        this.isAnimate = isAnimate
        return this
    }

    fun withCoroutineContext(coroutineContext: CoroutineContext): ImageLayerOptions {
        this.coroutineContext = coroutineContext
        return this
    }
}

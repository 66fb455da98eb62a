package com.weather.pangea.layer.raster

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.Interpolation
import kotlin.time.Instant

/**
 * The options for creating a raster layer. These options can be merged
 * with other RasterLayerOptions.
 */
class RasterLayerOptions {

    // Bit mask of the FLAG_ values whose options have been explicitly set.
    private var setMask: Int = 0

    /**
     * Every setter below ORs its own flag into setMask so merge can tell an explicitly set option
     * from its initial value. Assigning a value equal to the initial one still counts as set.
     */
    var fadeOut: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_OUT
        }

    var hue: Double = 0.0
        set(value) {
            field = value
            setMask = setMask or FLAG_HUE
        }

    var opacity: Double = 1.0
        set(value) {
            field = value
            setMask = setMask or FLAG_OPACITY
        }

    /**
     * A null id set here also counts as set, and merge then overwrites the target's id with null.
     */
    var id: String? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_ID
        }

    var blendingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_BLENDING_ENABLED
        }

    var contrast: Double = 0.0
        set(value) {
            field = value
            setMask = setMask or FLAG_CONTRAST
        }

    var slidingEnabled: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_SLIDING_ENABLED
        }

    var slot: LayerSlot = LayerSlot.TOP
        set(value) {
            field = value
            setMask = setMask or FLAG_SLOT
        }

    var saturation: Double = 0.0
        set(value) {
            field = value
            setMask = setMask or FLAG_SATURATION
        }

    var interpolation: Interpolation = Interpolation.LINEAR
        set(value) {
            field = value
            setMask = setMask or FLAG_INTERPOLATION
        }

    var elevation: com.weather.pangea.geography.Distance = DEFAULT_ELEVATION
        set(value) {
            field = value
            setMask = setMask or FLAG_ELEVATION
        }

    var fadeIn: DoubleRange? = null
        set(value) {
            field = value
            setMask = setMask or FLAG_FADE_IN
        }

    var isAnimate: Boolean = true
        set(value) {
            field = value
            setMask = setMask or FLAG_IS_ANIMATE
        }

    var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_ZOOM_RANGE
        }

    var brightness: DoubleRange = DEFAULT_BRIGHTNESS
        set(value) {
            field = value
            setMask = setMask or FLAG_BRIGHTNESS
        }

    var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
        set(value) {
            field = value
            setMask = setMask or FLAG_TIME_RANGE
        }

    /**
     * Infix and binds tighter than !=, so this reads (setMask and flag) != 0. It is true only once
     * that option's setter has run.
     */
    private fun isSet(flag: Int): Boolean = setMask and flag != 0

    /**
     * Each flag is a distinct power of two, so each option owns one bit of setMask. A new option
     * needs the next unused bit (65_536) and its own branch in merge. An Int has room for 31 such
     * flags.
     */
    companion object {
        const val FLAG_ID = 1
        const val FLAG_BLENDING_ENABLED = 2
        const val FLAG_OPACITY = 4
        const val FLAG_ZOOM_RANGE = 8
        const val FLAG_TIME_RANGE = 16
        const val FLAG_SLIDING_ENABLED = 32
        const val FLAG_IS_ANIMATE = 64
        const val FLAG_FADE_IN = 128
        const val FLAG_FADE_OUT = 256
        const val FLAG_SLOT = 512
        const val FLAG_BRIGHTNESS = 1_024
        const val FLAG_CONTRAST = 2_048
        const val FLAG_ELEVATION = 4_096
        const val FLAG_HUE = 8_192
        const val FLAG_INTERPOLATION = 16_384
        const val FLAG_SATURATION = 32_768
    }

    /**
     * Copies every option that [other] has explicitly set onto these options; options
     * [other] has not set keep their current value.
     */
    fun merge(other: RasterLayerOptions) {

        // The branches are independent, so their order does not matter. Assigning through the
        // setters also sets the matching flags on this object, so the merged result can itself be
        // merged onward without losing which options were explicit. For example, if other only
        // called withOpacity(0.3), this object's opacity becomes 0.3, FLAG_OPACITY becomes set
        // here, and every other option keeps its current value and set state.
        if (other.isSet(FLAG_ID)) {
            id = other.id
        }

        if (other.isSet(FLAG_BLENDING_ENABLED)) {
            blendingEnabled = other.blendingEnabled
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

        if (other.isSet(FLAG_BRIGHTNESS)) {
            brightness = other.brightness
        }

        if (other.isSet(FLAG_CONTRAST)) {
            contrast = other.contrast
        }

        if (other.isSet(FLAG_ELEVATION)) {
            elevation = other.elevation
        }

        if (other.isSet(FLAG_HUE)) {
            hue = other.hue
        }

        if (other.isSet(FLAG_INTERPOLATION)) {
            interpolation = other.interpolation
        }

        if (other.isSet(FLAG_SATURATION)) {
            saturation = other.saturation
        }
    }

    /* *******************************************
     * SETTERS
     * ******************************************* */

    /**
     * Set a value for the id with the given value.
     */
    fun withId(id: String?) = apply { this.id = id }

    /**
     * Set a value for the blendingEnabled with the given value.
     */
    fun withBlendingEnabled(blendingEnabled: Boolean) = apply { this.blendingEnabled = blendingEnabled }

    /**
     * Set a value for the opacity with the given value.
     */
    fun withOpacity(opacity: Double) = apply { this.opacity = opacity }

    /**
     * Set a value for the zoomRange with the given value.
     */
    fun withZoomRange(zoomRange: DoubleRange) = apply { this.zoomRange = zoomRange }

    /**
     * Set a value for the timeRange with the given value.
     */
    fun withTimeRange(timeRange: ComparableRange<Instant>) = apply { this.timeRange = timeRange }

    /**
     * Set a value for the slidingEnabled with the given value.
     */
    fun withSlidingEnabled(slidingEnabled: Boolean) = apply { this.slidingEnabled = slidingEnabled }

    /**
     * Set a value for the isAnimate with the given value.
     */
    fun withIsAnimate(isAnimate: Boolean) = apply { this.isAnimate = isAnimate }

    /**
     * Set a value for the fadeIn with the given range.
     */
    fun withFadeIn(fadeIn: DoubleRange) = apply { this.fadeIn = fadeIn }

    /**
     * Set a value for the fadeOut with the given range.
     */
    fun withFadeOut(fadeOut: DoubleRange) = apply { this.fadeOut = fadeOut }

    /**
     * Set a value for the slot.
     */
    fun withSlot(slot: LayerSlot) = apply { this.slot = slot }

    /**
     * Set a value for the brightness range.
     */
    fun withBrightness(brightness: DoubleRange) = apply { this.brightness = brightness }

    /**
     * Set a value for the contrast.
     */
    fun withContrast(contrast: Double) = apply { this.contrast = contrast }

    /**
     * Set a value for the elevation.
     */
    fun withElevation(elevation: com.weather.pangea.geography.Distance) = apply { this.elevation = elevation }

    /**
     * Change the hue of the raster image.
     */
    fun withHue(hue: Double) = apply { this.hue = hue }

    /**
     * Set the interpolation.
     */
    fun withInterpolation(interpolation: Interpolation) = apply { this.interpolation = interpolation }

    /**
     * Change the saturation of the raster image.
     */
    fun withSaturation(saturation: Double) = apply { this.saturation = saturation }
}

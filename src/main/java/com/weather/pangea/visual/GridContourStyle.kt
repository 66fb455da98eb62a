package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters

/**
 * Styling options for grids represented as a set of contours
 *
 * @property brightness Range used to increase or decrease brightness
 * @property contrast Value, in the range of -1.0 to 1.0, used to increase or decrease contrast
 * @property hue Hue used to tint the map
 * @property isobands A list of tuples pairing a range of values to the intended styling
 * @property isolines A list of tuples pairing a contour elevation to the intended styling
 * @property resolution Value, in the range of 0.0 to 1.0, that affects the fidelity with which the grid data
 * is represented
 * @property elevation Elevation of the grid above the ground
 * @property saturation Value, in the range of -1.0 to 1.0, used to increase or decrease saturation
 *
 **/
@ExperimentalPangeaApi
data class GridContourStyle(
    val isobands: List<Pair<DoubleRange, IsobandStyle>> = emptyList(),
    val isolines: List<Pair<Double, IsolineStyle>> = emptyList(),
    val resolution: Double = 1.0,
    override val contrast: Double = 0.0,
    override val hue: Double = 0.0,
    override val interpolation: Interpolation = Interpolation.LINEAR,
    override val brightness: DoubleRange = DoubleRange(0.0, 1.0),
    override val elevation: Distance = 0.toMeters(),
    override val saturation: Double = 0.0
) : GridStyle() {

    /**
     * These checks run on every construction, including both copy forms and the options
     * constructor, so an out-of-range value throws IllegalArgumentException. Hue, interpolation
     * and elevation are not range-checked.
     */
    init {
        require(RESOLUTION_RANGE.contains(resolution)) { "Resolution, $resolution, must be in range 0.0 to 1.0" }
        require(CONTRAST_RANGE.contains(contrast)) { "Contrast, $contrast, must be in range -1.0 to 1.0" }
        validateBrightness(brightness)
        require(SATURATION_RANGE.contains(saturation)) { "Saturation, $saturation, must be in range -1.0 to 1.0" }
    }

    /**
     * The options setters have already validated these values, and init checks them again.
     */
    internal constructor(options: GridContourStyleOptions) : this(
        contrast = options.contrast,
        elevation = options.elevation,
        hue = options.hue,
        interpolation = options.interpolation,
        isobands = options.isobands,
        isolines = options.isolines,
        resolution = options.resolution,
        saturation = options.saturation,
        brightness = options.brightness
    )

    /**
     * Seeds new options from this style, applies update, and then builds a new style. Any field
     * that update leaves alone keeps its current value, and this instance is not changed.
     */
    fun copy(
        update: GridContourStyleOptions.() -> Unit
    ): GridContourStyle = GridContourStyleOptions().run {
        isobands = this@GridContourStyle.isobands
        isolines = this@GridContourStyle.isolines
        resolution = this@GridContourStyle.resolution
        contrast = this@GridContourStyle.contrast
        hue = this@GridContourStyle.hue
        interpolation = this@GridContourStyle.interpolation
        brightness = this@GridContourStyle.brightness
        elevation = this@GridContourStyle.elevation
        saturation = this@GridContourStyle.saturation
        // This runs after seeding so the caller's assignments override the copied values. An
        // invalid assignment throws here, before any style is built.
        update()
        GridContourStyle(this)
    }
}

/**
 * Shared with GridContourStyleOptions so the builder and the style reject the same resolutions.
 */
internal val RESOLUTION_RANGE = DoubleRange(0.0, 1.0)

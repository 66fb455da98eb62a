package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters

/**
 * Styling options for contour grids
 **/
class GridContourStyleOptions internal constructor() {

    /**
     * Value, in the range of -1.0 to 1.0, used to increase or decrease contrast
     */
    var contrast: Double
            by PropertyDelegates.precondition(0.0) {
                // Checked on each assignment, so an out-of-range contrast throws
                // IllegalArgumentException at the setter rather than when the style is built.
                require(GridStyle.CONTRAST_RANGE.contains(it)) { "Contrast, $it, must be in range -1.0 to 1.0" }
            }

    /**
     * Elevation of the grid above the ground
     */
    var elevation: Distance = 0.toMeters()

    /**
     * Hue used to tint the map
     */
    var hue: Double = 0.0

    /**
     * How the grid values should be interpolated
     */
    var interpolation: Interpolation = Interpolation.LINEAR

    /**
     * A list of tuples pairing a range of values to the intended styling
     */
    var isobands: List<Pair<DoubleRange, IsobandStyle>> = emptyList()

    /**
     * A list of tuples pairing a contour elevation to the intended styling
     */
    var isolines: List<Pair<Double, IsolineStyle>> = emptyList()

    /**
     * Value, in the range of 0.0 to 1.0, that affects the fidelity with which the grid data is represented
     */
    var resolution: Double
            by PropertyDelegates.precondition(1.0) {
                // The bounds match GridContourStyle's init, so any value accepted here also passes
                // when the style is constructed.
                require(RESOLUTION_RANGE.contains(it)) { "Resolution, $it, must be in range 0.0 to 1.0" }
            }

    /**
     * Value, in the range of -1.0 to 1.0, used to increase or decrease saturation
     */
    var saturation: Double
            by PropertyDelegates.precondition(0.0) {
                require(GridStyle.SATURATION_RANGE.contains(it)) { "Saturation, $it, must be in range -1.0 to 1.0" }
            }

    /**
     * Range used to increase or decrease brightness
     */
    var brightness: DoubleRange
            by PropertyDelegates.precondition(DoubleRange(0.0, 1.0)) {
                // Uses the same brightness validation as GridContourStyle's init.
                GridStyle.validateBrightness(it)
            }

    /**
     * Each with method returns this options object for chaining, and its assignment goes through
     * the same setter checks as a direct assignment.
     */
    fun withBrightness(brightness: DoubleRange): GridContourStyleOptions = apply { this.brightness = brightness }
    fun withContrast(contrast: Double): GridContourStyleOptions = apply { this.contrast = contrast }
    fun withElevation(elevation: Distance): GridContourStyleOptions = apply { this.elevation = elevation }
    fun withHue(hue: Double): GridContourStyleOptions = apply { this.hue = hue }
    fun withInterpolation(interpolation: Interpolation): GridContourStyleOptions = apply { this.interpolation = interpolation }

    /**
     * Isobands and isolines are not validated here, and empty lists are allowed.
     */
    fun withIsobands(isobands: List<Pair<DoubleRange, IsobandStyle>>): GridContourStyleOptions = apply { this.isobands = isobands }

    fun withIsolines(isolines: List<Pair<Double, IsolineStyle>>): GridContourStyleOptions = apply { this.isolines = isolines }

    fun withResolution(resolution: Double): GridContourStyleOptions = apply { this.resolution = resolution }

    fun withSaturation(saturation: Double): GridContourStyleOptions = apply { this.saturation = saturation }
}

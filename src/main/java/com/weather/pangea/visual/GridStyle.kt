/*
 * Sealed base for grid styles that declares the shared visual properties. Its companion holds the
 * valid ranges and the brightness check that GridRasterStyle and GridRasterStyleOptions both
 * reuse.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance

/**
 * Style settings that apply to the grid of cell values.
 *
 */
public sealed class GridStyle {

    public abstract val hue: Double
    public abstract val contrast: Double
    public abstract val interpolation: Interpolation
    public abstract val brightness: DoubleRange
    public abstract val saturation: Double
    /** Elevation difference. */
    public abstract val elevation: Distance


    internal companion object {
        internal val BRIGHTNESS_RANGE = DoubleRange(0.0,1.0)
        internal val CONTRAST_RANGE = DoubleRange(-1.0,1.0)
        internal val SATURATION_RANGE = DoubleRange(-1.0,1.0)
        /**
         * The range must lie within 0.0 to 1.0, and its end must not be below its start. For
         * example, DoubleRange(0.6, 0.4) passes the first check but fails the second, and
         * DoubleRange(-0.1, 0.5) fails the first.
         */
        internal fun validateBrightness(brightness: DoubleRange) {

            require(brightness.start >= BRIGHTNESS_RANGE.start && brightness.endInclusive <= BRIGHTNESS_RANGE.endInclusive) { "Brightness, $brightness, must be in range 0.0 to 1.0" }
            require(
                brightness.endInclusive >= brightness.start
            ) {"Brightness end, ${brightness.endInclusive}, must be greater than or equal to start, ${brightness.start}"}
        }
    }
}

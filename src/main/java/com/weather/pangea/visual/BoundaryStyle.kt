package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Describes border visual characteristics
 */
@ExperimentalPangeaApi
data class BoundaryStyle(
    val fill: BoundaryFillStyle? = BoundaryFillStyle.DEFAULT,
    val stroke: BoundaryStrokeStyle? = BoundaryStrokeStyle.DEFAULT
) {
    /**
     * Constructs a [BoundaryStyle] using the properties
     * defined in [options]
     */
    constructor(options: BoundaryStyleOptions):
            this(fill = options.fill, stroke = options.stroke)

    /**
     * DEFAULT sets fill and stroke to their own DEFAULT instances; either may be null elsewhere.
     */
    companion object {
        @JvmField
        val DEFAULT = BoundaryStyle()
    }
}

package com.weather.pangea.visual

import com.weather.pangea.geography.Distance

/**
 * Represents the style for extruded objects, with a given [height] and
 * [base] distance.
 */
data class ExtrusionStyle(val height: Distance = MINIMUM_DISTANCE, val base: Distance = MINIMUM_DISTANCE) : Style {
    constructor(options: ExtrusionStyleOptions) : this(options.height, options.base)

    /**
     * Creates a copy of the style, applying the specified [update]
     * to the options.
     *
     * @return A new style updated specified values changed on provided [ExtrusionStyleOptions].
     */
    fun copy(update: ExtrusionStyleOptions.() -> Unit): ExtrusionStyle {
        // Options are seeded with the current values, so anything update leaves alone carries over
        // unchanged.
        val options = ExtrusionStyleOptions()
        options.height = height
        options.base = base
        return ExtrusionStyle(options.apply(update))
    }

    /**
     * DEFAULT uses zero meters for both height and base.
     */
    companion object {
        /**
         * The default extrusion style, used when none is specified.
         */
        @JvmField
        val DEFAULT: ExtrusionStyle = ExtrusionStyle()
    }
}

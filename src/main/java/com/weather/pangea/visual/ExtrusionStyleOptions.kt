package com.weather.pangea.visual

import com.weather.pangea.geography.Distance

/**
 * Mutable options used to build an [ExtrusionStyle].
 */
class ExtrusionStyleOptions {
    /**
     * The height of an extruded object.
     */
    var height:Distance = MINIMUM_DISTANCE

    /**
     * The base height of an extruded object.
     */
    var base:Distance = MINIMUM_DISTANCE

    /**
     * Sets the height for the [ExtrusionStyleOptions].
     *
     * @param height The height to set.
     * @return the modified [ExtrusionStyleOptions].
     */
    fun withHeight(height: Distance) = apply { this.height = height }

    /**
     * Sets the base for the [ExtrusionStyleOptions].
     *
     * @param base The base to set.
     * @return the modified [ExtrusionStyleOptions].
     */
    fun withBase(base: Distance) = apply { this.base = base }

}

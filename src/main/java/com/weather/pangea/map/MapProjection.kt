package com.weather.pangea.map

/**
 * Defines the geographic projection used for mapping the
 * Earth's surface onto the screen viewport.
 */
enum class MapProjection {

    /**
     * The Mercator projection.
     */
    MERCATOR,

    /**
     * A spherical globe projection.
     */
    GLOBE

}

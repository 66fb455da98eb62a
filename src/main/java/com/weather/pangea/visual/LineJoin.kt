package com.weather.pangea.visual

/**
 * [LineJoin] defines the display of line joins.
 */
enum class LineJoin {
    /**
     * A join with a squared-off end which is drawn to the exact endpoint of the line.
     */
    BEVEL,

    /**
     * A half-circle drawn to the exact endpoint of the line.
     */
    ROUND,

    /**
     * A diamond drawn to the exact endpoint of the line.
     */
    MITER,

    /**
     * No line join is drawn.
     */
    NONE
}

package com.weather.pangea.visual

/**
 * [LineCap] defines the display of line endings.
 *
 */
enum class LineCap {
    /**
     * A cap with a squared-off end which is drawn to the exact endpoint of the line.
     */
    BUTT,

    /**
     * A cap that displays as a semicircle.
     *
     */
    ROUND,

    /**
     * A cap that displays as a half square.
     */
    SQUARE
}

package com.weather.pangea.visual

// Represent point on a rectangle where the image is attached
enum class Anchor {
    /**
     * Nine attachment points: the center, four edge midpoints and four corners.
     */
    CENTER, LEFT, RIGHT, BOTTOM, TOP, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}

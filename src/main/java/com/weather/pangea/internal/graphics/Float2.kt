package com.weather.pangea.internal.graphics

/**
 * A pair of floats: a position, direction or velocity in a tile's or the screen's plane.
 */
internal data class Float2(val x: Float, val y: Float) {
    companion object {
        internal val ZERO = Float2(0f, 0f)
    }
}

package com.weather.util.ui

/**
 * A width and a height in pixels, e.g. of the screen or of a view.
 */
data class Dimension(val width: Int, val height: Int)

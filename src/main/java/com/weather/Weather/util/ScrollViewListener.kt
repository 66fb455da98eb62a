package com.weather.Weather.util

interface ScrollViewListener{
    /**
     * Receives old and new offsets, so listeners can compute scroll deltas.
     */
    fun onScrollChanged(scrollView: ScrollViewExtension, x: Int, y: Int, oldX:Int, oldY:Int)
}

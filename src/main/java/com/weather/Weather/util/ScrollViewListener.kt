/*
 * Callback contract for scroll position changes of a ScrollViewExtension.
 */
package com.weather.Weather.util

import com.weather.Weather.ui.ScrollViewExtension

interface ScrollViewListener{
    /**
     * Passes new and previous coordinates, so deltas are y minus oldY.
     */
    fun onScrollChanged(scrollView: ScrollViewExtension, x: Int, y: Int, oldX:Int, oldY:Int)
}

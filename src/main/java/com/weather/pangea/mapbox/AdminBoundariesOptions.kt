/*
 * Mutable, chainable builder for admin-boundary settings; each with-method sets one nullable field
 * and returns this instance.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class AdminBoundariesOptions {
    /**
     * Null leaves it unset, and AdminBoundaries then shows boundaries.
     */
    var show: Boolean? = null
    var color: Int? = null

    fun withShow(show: Boolean?): AdminBoundariesOptions {
        this.show = show
        return this
    }

    fun withColor(color: Int?): AdminBoundariesOptions {
        this.color = color
        return this
    }
}

/*
 * Chainable builder for Transit settings: each with-method sets one nullable property and returns
 * this same instance, and null lets Transit use its default.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

class TransitOptions {
    @Suppress("MemberVisibilityCanBePrivate")
    var showLabels: Boolean? = null

    @ExperimentalPangeaApi
    var showRoadsAndTransit: Boolean? = null

    fun withShowLabels(showLabels: Boolean?): TransitOptions {
        this.showLabels = showLabels
        return this
    }

    @ExperimentalPangeaApi
    fun withShowRoadsAndTransit(showRoadsAndTransit: Boolean?): TransitOptions {
        this.showRoadsAndTransit = showRoadsAndTransit
        return this
    }
}

/*
 * Collects road settings as nullable fields through chainable setters. Each setter assigns one
 * field and returns the same instance, so a later call overwrites an earlier one. The Roads
 * constructor reads these fields and treats null as not set, substituting its own defaults.
 */
package com.weather.pangea.mapbox

import androidx.annotation.ColorInt
import com.weather.pangea.core.ExperimentalPangeaApi

class RoadsOptions {
    /**
     * Sets the visibility of the roadlabels
     */
    fun withShowLabels(showLabels: Boolean?): RoadsOptions {
        this.showLabels = showLabels
        return this
    }

    fun withColor(@ColorInt color: Int?): RoadsOptions {
        this.color = color
        return this
    }

    /**
     * Sets the visibility of the pedestrian roads
     */
    @ExperimentalPangeaApi
    fun withShowPedestrianRoads(showPedestrianRoads: Boolean?): RoadsOptions {
        this.showPedestrianRoads = showPedestrianRoads
        return this
    }

    @ExperimentalPangeaApi
    fun withColorMotorways(@ColorInt colorMotorways: Int?): RoadsOptions {
        this.colorMotorways = colorMotorways
        return this
    }

    @ExperimentalPangeaApi
    fun withColorTrunks(@ColorInt colorTrunks: Int?): RoadsOptions {
        this.colorTrunks = colorTrunks
        return this
    }

    @ExperimentalPangeaApi
    fun withColorRoads(@ColorInt colorRoads: Int?): RoadsOptions {
        this.colorRoads = colorRoads
        return this
    }


    /**
     * Null means unset, which the Roads constructor turns into false, so labels are hidden.
     */
    var showLabels: Boolean? = null

    /**
     * Stored without validation. Null leaves the Roads color unset.
     */
    @ColorInt
    var color: Int? = null

    /**
     * Null becomes true in Roads, so pedestrian roads show unless set to false.
     */
    @ExperimentalPangeaApi
    var showPedestrianRoads: Boolean? = null

    @ExperimentalPangeaApi
    var colorMotorways: Int? = null

    @ExperimentalPangeaApi
    var colorTrunks: Int? = null

    @ExperimentalPangeaApi
    var colorRoads: Int? = null
}

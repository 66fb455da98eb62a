/*
 * Builds 3D map settings one value at a time: each property starts as null, meaning unset, and
 * each with-method sets one property and returns this same instance, so calls chain on one object.
 * ThreeDimensional's internal constructor reads the result and replaces null visibility flags with
 * true.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class ThreeDimensionalOptions {
    /**
     * Null means unset, and ThreeDimensional then turns it into true.
     */
    var show: Boolean? = null
    var showBuildings: Boolean? = null
    var showTrees: Boolean? = null
    var showLandmarks: Boolean? = null
    var showFacades: Boolean? = null
    /**
     * Color as an Int; null stays null in ThreeDimensional.
     */
    var colorBuildings: Int? = null
    var colorBuildingHighlight: Int? = null
    var colorBuildingSelect: Int? = null

    /**
     * Passing null clears a value set earlier instead of keeping it.
     */
    fun withShow(show: Boolean?) : ThreeDimensionalOptions {
        this.show = show
        return this
    }

    fun withShowBuildings(showBuildings: Boolean?) : ThreeDimensionalOptions {
        this.showBuildings = showBuildings
        return this
    }

    fun withShowTrees(showTrees: Boolean?) : ThreeDimensionalOptions {
        this.showTrees = showTrees
        return this
    }

    fun withShowLandmarks(showLandmarks: Boolean?) : ThreeDimensionalOptions {
        this.showLandmarks = showLandmarks
        return this
    }

    fun withShowFacades(showFacades: Boolean?) : ThreeDimensionalOptions {
        this.showFacades = showFacades
        return this
    }

    fun withColorBuildings(colorBuildings: Int?) : ThreeDimensionalOptions {
        this.colorBuildings = colorBuildings
        return this
    }

    fun withColorBuildingHighlight(colorBuildingHighlight: Int?) : ThreeDimensionalOptions {
        this.colorBuildingHighlight = colorBuildingHighlight
        return this
    }

    fun withColorBuildingSelect(colorBuildingSelect: Int?) : ThreeDimensionalOptions {
        this.colorBuildingSelect = colorBuildingSelect
        return this
    }
}

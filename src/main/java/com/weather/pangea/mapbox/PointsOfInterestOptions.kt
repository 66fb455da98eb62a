package com.weather.pangea.mapbox

import androidx.annotation.ColorInt
import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Mutable builder: a null field means "not set", and PointsOfInterest(options) replaces it with
 * the default.
 */
@ExperimentalPangeaApi
class PointsOfInterestOptions {
    /**
     * Sets whether POIs should be shown on the map
     *
     * @param show whether POIs should be shown
     * @return `this` for chaining
     */
    fun withShow(show: Boolean?): PointsOfInterestOptions {
        this.show = show
        return this
    }

    /**
     * Sets how the POIs should be shown on the map
     *
     * @param colorMode the color mode for showing the POIs
     * @return `this` for chaining
     */
    fun withColorMode(colorMode: PointOfInterestLabelColorMode?): PointsOfInterestOptions {
        this.colorMode = colorMode
        return this
    }

    /**
     * Sets what kind of background needs to be shown on the POIs
     *
     * @param background the background
     * @return `this` for chaining
     */
    fun withBackground(background: PointOfInterestLabelBackground?): PointsOfInterestOptions {
        this.background = background
        return this
    }

    /**
     * Sets which fueling station modes need to be shown
     *
     * @param fuelingStationModes the modes for POIs
     * @return `this` for chaining
     */
    fun withFuelingStationModes(fuelingStationModes: Set<FuelingStationMode>?): PointsOfInterestOptions {
        this.fuelingStationModes = fuelingStationModes
        return this
    }

    /**
     * Sets the color of the POIs
     *
     * @param color the color for the POIs
     * @return `this` for chaining
     * @see withColorMode
     */
    fun withColor(@ColorInt color: Int?): PointsOfInterestOptions {
        // Null clears the color, and PointsOfInterest then keeps color as null.
        this.color = color
        return this
    }

    /**
     * Sets the density of the POIs displayed in the style
     *
     * @param density a value that controls how much POI data should be displayed at a given time,
     *                validated when set
     * @return `this` for chaining
     */
    fun withDensity(density: Int?): PointsOfInterestOptions {
        // This goes through the density setter, so an invalid value throws here, when it is set,
        // not later when PointsOfInterest is built.
        this.density = density
        return this
    }

    /** @see PointsOfInterest.show */
    var show: Boolean? = null

    /** @see PointsOfInterest.colorMode */
    var colorMode: PointOfInterestLabelColorMode? = null

    /** @see PointsOfInterest.background */
    var background: PointOfInterestLabelBackground? = null

    /** @see PointsOfInterest.density */
    var density: Int? = null
        set(value) {
            // Null skips the check, so density can always be cleared back to "not set".
            value?.let { requireValidDensity(value) }
            field = value
        }

    /** @see PointsOfInterest.fuelingStationModes */
    var fuelingStationModes: Set<FuelingStationMode>? = null

    /** @see PointsOfInterest.color */
    var color: Int? = null
}

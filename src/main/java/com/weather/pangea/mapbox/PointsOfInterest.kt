package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * A configuration class to determine whether POI labels should be hidden or shown, how it needs to
 * be shown and the color with which the labels should be rendered
 */
@ExperimentalPangeaApi
data class PointsOfInterest(
    val show: Boolean = false,
    val colorMode: PointOfInterestLabelColorMode = PointOfInterestLabelColorMode.DEFAULT,
    val background: PointOfInterestLabelBackground = PointOfInterestLabelBackground.CIRCLE,
    val density: Int = 3,
    val fuelingStationModes: Set<FuelingStationMode> = FuelingStationMode.entries.toSet(),
    val color: Int? = null,
) {
    /**
     * Because this runs in the primary constructor, the options constructor and copy() are checked
     * by requireValidDensity too.
     */
    init {
        requireValidDensity(density)
    }

    /**
     * A null in options falls back to the same default the primary constructor uses, so a fresh
     * PointsOfInterestOptions() gives the default configuration.
     */
    constructor(options: PointsOfInterestOptions) : this(
        options.show ?: false,
        options.colorMode ?: PointOfInterestLabelColorMode.DEFAULT,
        options.background ?: PointOfInterestLabelBackground.CIRCLE,
        options.density ?: 3,
        options.fuelingStationModes ?: FuelingStationMode.entries.toSet(),
        options.color,
    )
}

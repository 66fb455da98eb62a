/*
 * Transit display settings; when built from TransitOptions, unset values get the defaults: labels
 * off, roads and transit shown.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

data class Transit(
    val showLabels: Boolean = false,
    @ExperimentalPangeaApi
    val showRoadsAndTransit: Boolean = true
) {
    internal constructor(options: TransitOptions) : this(
        options.showLabels ?: false,
        options.showRoadsAndTransit ?: true
    )
}

/*
 * Immutable admin-boundary settings: shown by default, with no color override.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
data class AdminBoundaries(val show: Boolean = true, val color: Int? = null) {
    /**
     * A null show in the options becomes true.
     */
    internal constructor(options: AdminBoundariesOptions) : this(options.show ?: true, options.color)
}

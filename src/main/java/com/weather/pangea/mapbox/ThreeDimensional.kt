/*
 * Holds 3D map settings: a main show flag, flags for buildings, trees, landmarks and facades, and
 * optional building colors.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
data class ThreeDimensional(
    val show: Boolean = true,
    val showBuildings: Boolean = true,
    val showTrees: Boolean = true,
    val showLandmarks: Boolean = true,
    val showFacades: Boolean = true,
    val colorBuildings: Int? = null,
    val colorBuildingHighlight: Int? = null,
    val colorBuildingSelect: Int? = null
) {
    /**
     * Each unset visibility option becomes true, matching the defaults above; colors pass through
     * unchanged, so null means no color was given.
     */
    internal constructor(options: ThreeDimensionalOptions) : this(
        options.show ?: true,
        options.showBuildings ?: true,
        options.showTrees ?: true,
        options.showLandmarks ?: true,
        options.showFacades ?: true,
        options.colorBuildings,
        options.colorBuildingHighlight,
        options.colorBuildingSelect
    )
}

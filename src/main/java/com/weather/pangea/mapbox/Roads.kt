/*
 * Holds the road layer settings: whether labels and pedestrian roads show, plus optional colors.
 * It can be built directly or from a mutable RoadsOptions builder.
 */
package com.weather.pangea.mapbox

import androidx.annotation.ColorInt
import com.weather.pangea.core.ExperimentalPangeaApi

data class Roads(
    /**
     * shows or hides roads labels.
     */
    val showLabels: Boolean = false,

    @ColorInt val color: Int? = null,

    /**
     * shows or hides pedestrian roads
     */
    @ExperimentalPangeaApi
    val showPedestrianRoads: Boolean = true,

    @ExperimentalPangeaApi
    @ColorInt
    val colorMotorways: Int? = null,

    @ExperimentalPangeaApi
    @ColorInt
    val colorTrunks: Int? = null,

    @ExperimentalPangeaApi
    @ColorInt
    val colorRoads: Int? = null,

    ) {
    /**
     * Unset options fall back to the primary constructor's defaults, so labels stay hidden and
     * pedestrian roads stay shown. Null colors pass through unchanged and stay unset.
     */
    constructor(options: RoadsOptions) : this(
        options.showLabels ?: false,
        options.color,
        showPedestrianRoads =
        options.showPedestrianRoads ?: true,
        options.colorMotorways,
        options.colorTrunks,
        options.colorRoads,
    )
}

package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Settings for place labels.
 *
 * @param show true to display
 * @param color the main text color
 * @param highlightColor the color applied to the label when highlighted
 * @param selectColor the color of the label when selected
 */
public data class PlaceLabels(
    val show: Boolean = true,
    val color: Int? = null,
    @ExperimentalPangeaApi
    val highlightColor: Int? = null,
    @ExperimentalPangeaApi
    val selectColor: Int? = null,
) {
    /**
     * An unset show falls back to true, matching the primary constructor's default; the colors
     * pass through and may stay null.
     */
    constructor(options: PlaceLabelsOptions) : this(
        show = options.show ?: true,
        color = options.color,
        highlightColor = options.highlightColor,
        selectColor = options.selectColor,
    )
}

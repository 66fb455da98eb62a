package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * @see [PlaceLabels]
 */
public class PlaceLabelsOptions {
    /**
     * Whether to show place labels.
     * @see [PlaceLabels]
     */
    public var show: Boolean? = null

    /**
     * The color of place labels.
     * @see [PlaceLabels]
     */
    public var color: Int? = null

    /**
     * The color of the label when highlighted.
     * @see [PlaceLabels]
     */
    @ExperimentalPangeaApi
    public var highlightColor: Int? = null

    /**
     * The color of place labels when selected.
     * See [PlaceLabels]
     */
    @ExperimentalPangeaApi
    public var selectColor: Int? = null

    /**
     * See [show](PlaceLabelsOptions.show)
     * @param show whether to display the labels
     */
    @Suppress("RedundantVisibilityModifier")
    public fun withShow(show: Boolean?): PlaceLabelsOptions = apply { this.show = show }

    /**
     * See [color](PlaceLabelsOptions.color)
     * @param color the main text color
     */
    @Suppress("RedundantVisibilityModifier")
    public fun withColor(color: Int?): PlaceLabelsOptions = apply { this.color = color }

    /**
     * See [highlightColor](PlaceLabelsOptions.highlightColor)
     * @param highlightColor the color of the label when highlighted
     */
    @ExperimentalPangeaApi
    @Suppress("RedundantVisibilityModifier")
    public fun withHighlightColor(highlightColor: Int?): PlaceLabelsOptions = apply { this.highlightColor = highlightColor }

    /**
     * See [selectColor](PlaceLabelsOptions.selectColor)
     * @param selectColor the color of the label when selected
     */
    @ExperimentalPangeaApi
    @Suppress("RedundantVisibilityModifier")
    public fun withSelectColor(selectColor: Int?): PlaceLabelsOptions = apply { this.selectColor = selectColor }
}

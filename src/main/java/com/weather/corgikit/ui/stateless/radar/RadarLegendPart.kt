/*
 * Models the pieces of a radar legend as a closed set of immutable data types, so code that
 * renders a legend can match exhaustively on Bar or Icon. Both variants share the weight property.
 * Their list fields use immutable collections, so a built part cannot be changed in place.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Renderable element of a radar legend:
 *  - Bar: a colored strip.
 *  - Icon: an icon with an optional label.
 *
 * [weight] is an optional weight for this part; null when none is given.
 */
sealed interface RadarLegendPart {
    /**
     * Both variants default this to null, so a part has a weight only when the caller passes one.
     */
    val weight: Float?

    /**
     * A colored bar.
     *
     * @param colors color stops.
     * @param barWidth optional explicit bar width.
     * @param borderColor optional border color.
     * @param labels tick labels.
     * @param isGradient whether the colors are drawn as a gradient.
     */
    data class Bar(
        val colors: ImmutableList<RadarLegendColorStop>,
        val barWidth: Dp? = null,
        val borderColor: Color? = null,
        val labels: ImmutableList<RadarLegendLabel> = persistentListOf(),
        val isGradient: Boolean = true,
        override val weight: Float? = null,
    ) : RadarLegendPart

    /**
     * A single icon with an optional label.
     *
     * @param icon the icon to render.
     * @param label optional label for the icon.
     * @param weight optional weight.
     */
    data class Icon(
        val icon: Int,
        val label: RadarLegendLabel?,
        override val weight: Float? = null,
    ) : RadarLegendPart
}

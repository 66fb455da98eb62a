/*
 * Describes a legend of a given width, built from ordered parts, with an optional title and
 * background color.
 */
package com.weather.corgikit.maps.config

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

data class Legend(
    val width: Int,
    val parts: ImmutableList<LegendPart>,
    val title: String? = null,
    val backgroundColor: Color? = null,
    val mepTextColor: Color? = null,
)

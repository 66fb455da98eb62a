/*
 * Maps each fixed toggle list-item style to a design that pairs a background colour with an item
 * size. The two row styles use a transparent background. The three card styles use the theme's
 * elephant30 colour. The sizes are large, medium, and a precipitation-chart medium size.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weather.resources.appColors

sealed interface ToggleListItemStyle {
    /**
     * The design is resolved inside composition because the card styles read their colour from
     * appColors. Each call builds a new ToggleListItemDesign value.
     */
    @Composable
    fun getToggleListItemDesign(): ToggleListItemDesign

    object RowLarge : ToggleListItemStyle {
        @Composable
        override fun getToggleListItemDesign(): ToggleListItemDesign = ToggleListItemDesign(
                background = Color.Transparent,
                itemSize = ToggleListItemSize.LARGE
            )
    }

    object RowMedium : ToggleListItemStyle {
        @Composable
        override fun getToggleListItemDesign(): ToggleListItemDesign = ToggleListItemDesign(
                background = Color.Transparent,
                itemSize = ToggleListItemSize.MEDIUM
            )
    }

    object CardLarge : ToggleListItemStyle {
        @Composable
        override fun getToggleListItemDesign(): ToggleListItemDesign = ToggleListItemDesign(
                background = appColors.elephant30,
                itemSize = ToggleListItemSize.LARGE
            )
    }

    object CardMedium : ToggleListItemStyle {
        @Composable
        override fun getToggleListItemDesign(): ToggleListItemDesign = ToggleListItemDesign(
                background = appColors.elephant30,
                itemSize = ToggleListItemSize.MEDIUM
            )
    }

    /**
     * This is the only style with the precipitation-chart size, and it has no transparent row
     * counterpart.
     */
    object CardPrecipMedium : ToggleListItemStyle {
        @Composable
        override fun getToggleListItemDesign(): ToggleListItemDesign = ToggleListItemDesign(
                background = appColors.elephant30,
                itemSize = ToggleListItemSize.PRECIP_CHART_MEDIUM
            )
    }
}

package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weather.resources.appColors

sealed interface ToggleListItemStyle {
    val toggleListItemDesign: ToggleListItemDesign
        @Composable
        get

    /**
     * Row styles have a transparent background. Card styles fill with elephant30. Within each
     * group, only the size differs.
     */
    object RowLarge : ToggleListItemStyle {
        override val toggleListItemDesign: ToggleListItemDesign
            @Composable get() = ToggleListItemDesign(
                backgroundColor = Color.Transparent,
                toggleListItemSize = ToggleListItemSize.LARGE
            )
    }

    object RowMedium : ToggleListItemStyle {
        override val toggleListItemDesign: ToggleListItemDesign
            @Composable get() = ToggleListItemDesign(
                backgroundColor = Color.Transparent,
                toggleListItemSize = ToggleListItemSize.MEDIUM
            )
    }

    object CardLarge : ToggleListItemStyle {
        override val toggleListItemDesign: ToggleListItemDesign
            @Composable get() = ToggleListItemDesign(
                backgroundColor = appColors.elephant30,
                toggleListItemSize = ToggleListItemSize.LARGE
            )
    }

    object CardMedium : ToggleListItemStyle {
        override val toggleListItemDesign: ToggleListItemDesign
            @Composable get() = ToggleListItemDesign(
                backgroundColor = appColors.elephant30,
                toggleListItemSize = ToggleListItemSize.MEDIUM
            )
    }

    /**
     * This is the only card style that uses the precip-chart size instead of LARGE or MEDIUM.
     */
    object CardPrecipMedium : ToggleListItemStyle {
        override val toggleListItemDesign: ToggleListItemDesign
            @Composable get() = ToggleListItemDesign(
                backgroundColor = appColors.elephant30,
                toggleListItemSize = ToggleListItemSize.PRECIP_CHART_MEDIUM
            )
    }
}

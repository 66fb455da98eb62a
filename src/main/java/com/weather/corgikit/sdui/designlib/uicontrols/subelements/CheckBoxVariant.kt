/*
 * Defines two fixed checkbox styles, Small and Large, as singleton implementations of a sealed
 * interface, so a `when` over the variant is exhaustive. Each supplies box, icon, border and
 * corner sizes, plus composable colors for the border and text in enabled and disabled states.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors

sealed interface CheckBoxVariant {

    val boxSize: Dp

    val iconSize: Dp

    val borderWidth: Dp

    val cornerRadius: Dp

    @Composable
    fun borderColorEnabled(): Color

    @Composable
    fun borderColorDisabled(): Color

    @Composable
    fun textColorEnabled(): Color

    @Composable
    fun textColorDisabled(): Color

    data object Small : CheckBoxVariant {
        override val boxSize: Dp = 12.dp
        override val iconSize: Dp = 8.dp
        override val borderWidth: Dp = 1.dp
        override val cornerRadius: Dp = 2.dp

        @Composable
        override fun borderColorEnabled(): Color = appColors.koala50
        @Composable
        override fun borderColorDisabled(): Color = Color.Transparent
        @Composable
        override fun textColorEnabled(): Color = appColors.koala50
        @Composable
        override fun textColorDisabled(): Color = appColors.koala20
    }

    data object Large : CheckBoxVariant {
        override val boxSize: Dp = 24.dp
        override val iconSize: Dp = 16.dp
        override val borderWidth: Dp = 1.5.dp
        override val cornerRadius: Dp = 4.dp

        @Composable
        override fun borderColorEnabled(): Color = appColors.koala50
        @Composable
        override fun borderColorDisabled(): Color = Color.Transparent
        /**
         * Enabled text is where Large differs from Small in color: panther rather than koala50.
         */
        @Composable
        override fun textColorEnabled(): Color = appColors.panther
        @Composable
        override fun textColorDisabled(): Color = appColors.koala20
    }
}

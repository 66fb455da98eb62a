/*
 * Fixed RoundIconButton setups with no-op actions cover a default add button, a close button with
 * explicit size, padding and transparent color, and a row holding both icons.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.appColors

object ComposableSingletonsRoundIconButtonKt {

    @Composable
    fun RoundIconButtonAdd() = RoundIconButton(
        icon = R.drawable.ic_place_add,
        iconDescription = "Add place",
        action = {},
        tag = "add",
    )

    /**
     * The row packs its children at the start and aligns their tops, so the 48 dp and 40 dp
     * borderSize values sit side by side.
     */
    @Composable
    fun RoundIconButtonRow() = Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        RoundIconButton(
            icon = R.drawable.ic_place_add,
            iconDescription = "Add place",
            action = {},
            tag = "add",
            borderSize = 48.dp,
            padding = 16.dp,
        )
        // Padding is left at its default here, unlike the add button next to it.
        RoundIconButton(
            icon = R.drawable.ic_close,
            iconDescription = "Close",
            action = {},
            tag = "close",
            borderSize = 40.dp,
            color = appColors.koala10,
        )
    }

    /**
     * borderSize and padding match the row's add button, and color is Color.Transparent instead of
     * the koala10 used by the row's close button.
     */
    @Composable
    fun RoundIconButtonClose() = RoundIconButton(
        icon = R.drawable.ic_close,
        iconDescription = "Close",
        action = {},
        tag = "close",
        borderSize = 48.dp,
        padding = 16.dp,
        color = Color.Transparent,
    )

}

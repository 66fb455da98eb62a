/*
 * Three fixed PagerIndicators calls vary the page count and the selected index.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.runtime.Composable

object ComposableSingletonsPagerIndicatorsKt {

    /**
     * Indices start at 0, and every sample keeps selected below count.
     */
    @Composable
    fun PagerIndicatorsDefault() = PagerIndicators(
        count = 3,
        selected = 0,
    )

    /**
     * With count 1, index 0 is the only valid selection.
     */
    @Composable
    fun PagerIndicatorsSingle() = PagerIndicators(
        count = 1,
        selected = 0,
    )

    /**
     * With count 3, index 2 is the last page.
     */
    @Composable
    fun PagerIndicatorsMiddle() = PagerIndicators(
        count = 3,
        selected = 2,
    )

}

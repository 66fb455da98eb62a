/*
 * Supplies the swipe background of a place card by drawing PlacesCardSwipeBackground from the
 * given dismiss state, as a composable RowScope function.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable

internal class SwipeBackgroundContent(
    private val dismissState: SwipeToDismissBoxState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) =
    PlacesCardSwipeBackground(state = dismissState)
}

/*
 * Supplies the content drawn behind a swiping places card. It is a composable RowScope lambda that
 * ignores its scope and draws PlacesCardSwipeBackground from the shared dismiss state.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable

class PlacesCardSwipeBackgroundContent(
    val dismissState: SwipeToDismissBoxState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        PlacesCardSwipeBackground(dismissState)
    }
}

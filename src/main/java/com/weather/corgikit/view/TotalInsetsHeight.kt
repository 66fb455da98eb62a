/*
 * Sums the screen height with the bottom navigation padding and the top status bar padding, so 800
 * + 48 + 24 gives 872.dp.
 */
package com.weather.corgikit.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class TotalInsetsHeight(
    private val screenHeight: Float,
    private val navigationBars: PaddingValues,
    private val statusBars: PaddingValues
) : () -> Dp {
    /**
     * Computed on each call from the stored height and paddings.
     */
    override fun invoke(): Dp {
        return (screenHeight + navigationBars.calculateBottomPadding().value).dp.let {
            (it.value + statusBars.calculateTopPadding().value).dp
        }
    }
}

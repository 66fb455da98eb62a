/*
 * Resets a swipe-to-dismiss state back to rest.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue

internal class ResetDismissStateAction(
    private val dismissState: SwipeToDismissBoxState,
) {
    suspend operator fun invoke() {
        // Only a state away from Settled is reset; invoke suspends, so it must be called from a
        // coroutine.
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            dismissState.reset()
        }
    }
}

/*
 * Returns a swipe row to its resting position, and must run inside a coroutine because reset
 * suspends.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue

class SwipeResetAction(
    val dismissState: SwipeToDismissBoxState
) {
    suspend fun run() {
        // A row that is already Settled is left alone.
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            dismissState.reset()
        }
    }
}

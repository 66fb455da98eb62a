/*
 * Suspends in the default Main pass until a pointer goes down, and consumes nothing, so other
 * handlers still see it.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.foundation.gestures.awaitFirstDown

// Waits for a down, also one that was already consumed.
internal suspend fun AwaitPointerEventScope.awaitTapDown() {
    awaitFirstDown(requireUnconsumed = false)
}

/*
 * The Initial pass runs from ancestors to descendants before Main, so the caller learns of the
 * down before child handlers react. It returns after a single down.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Observes a DOWN anywhere WITHOUT consuming it and reports its position. Runs in
// the `Initial` pass with `requireUnconsumed = false`, so it also sees downs that
// were already consumed.
internal suspend inline fun AwaitPointerEventScope.awaitDownAndNotify(onDown: (Offset) -> Unit) {
    val change = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    // The position is in this pointer-input node's local coordinates.
    onDown(change.position)
}

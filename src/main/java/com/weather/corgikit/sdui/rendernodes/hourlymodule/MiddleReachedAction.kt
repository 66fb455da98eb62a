/*
 * Calls onMiddleReached only once, when an index minus the leading items first reaches a third of
 * the list.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun middleReachedAction(
    index: Int,
    leadingItemCount: Int,
    numberOfListItems: State<Int>,
    onMiddleReached: () -> Unit,
    wasMiddleReached: MutableState<Boolean>
) {
    val relativeIndex = index - leadingItemCount
    // With 24 items, relative index 8 is the first to fire; the integer division rounds down.
    if (!wasMiddleReached.value && relativeIndex >= numberOfListItems.value / 3) {
        onMiddleReached.invoke()
        wasMiddleReached.value = true
    }
}

/*
 * Suspends until cancelled, calling back with the current window first and then with each unequal
 * later value.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Propagates each distinct value of [selectedWindow] to [onSelectedWindowChanged]. */
internal suspend fun syncSelectedWindow(
    selectedWindow: State<SuggestedTimeWindow>,
    onSelectedWindowChanged: (SuggestedTimeWindow) -> Unit,
) {
    // Reading value inside snapshotFlow re-emits on state writes.
    snapshotFlow { selectedWindow.value }
        .distinctUntilChanged()
        .collect { onSelectedWindowChanged(it) }
}

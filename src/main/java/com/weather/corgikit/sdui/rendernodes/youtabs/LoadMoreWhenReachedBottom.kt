/*
 * Suspends until the reached-bottom state reads true, then calls the load-more callback once and
 * returns.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

// スクロールが最下部に達したら onLoadMore を一度呼ぶ
internal class LoadMoreWhenReachedBottom(
    private val hasReachedBottom: State<Boolean>,
    private val currentOnLoadMore: State<() -> Unit>,
) {
    suspend fun run() {
        // snapshotFlow re-reads the state after snapshot changes. first() stops collecting at the
        // first true value.
        ReachedBottomFilterFlow(snapshotFlow { readReachedBottom(hasReachedBottom) }).first()
        // The callback is read at call time, so the latest one runs.
        currentOnLoadMore.value()
    }
    companion object {
        private fun readReachedBottom(state: State<Boolean>) = state.value

    }
}

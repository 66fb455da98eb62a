/*
 * Pulls the agenda list back by the gap left at its end after a card is deleted while deletions
 * are staged. The previous counts live in shared mutable states, so each run compares against what
 * the prior run stored.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.withFrameNanos

// 読み込み済み件数が減り、削除待ち件数が増えたときだけ、2フレーム待ってから
// リスト末尾の余白分だけ animateScrollBy でスクロールバックする
internal class AgendaListScrollEffect(
    private val loadedCardCount: Int,
    private val stagedDeleteCount: Int,
    private val youHubPageListState: LazyListState?,
    private val listEndGapPx: MutableFloatState,
    private val previousCardCount: MutableIntState,
    private val previousStagedDeleteCount: MutableIntState,
) {
    suspend fun run() {
        val previousCount = readPreviousCardCount(previousCardCount)
        val previousStaged = readPreviousStagedDeleteCount(previousStagedDeleteCount)
        // Example: going from 5 cards and 0 staged to 4 cards and 1 staged gives true. Going from
        // 5 cards to 4 cards with 0 staged both times gives false.
        val isDeleteWhileScrolling = loadedCardCount < previousCount && stagedDeleteCount > previousStaged
        // These are stored before either early return, so the next run compares against them even
        // when no scroll happens or no list state exists.
        writePreviousCardCount(previousCardCount, loadedCardCount)
        writePreviousStagedDeleteCount(previousStagedDeleteCount, stagedDeleteCount)
        val listState = youHubPageListState ?: return
        if (!isDeleteWhileScrolling) return
        // Each call suspends until the next frame, so the gap read below comes from a later frame
        // than the count change.
        withFrameNanos { }
        withFrameNanos { }
        val gapPx = listEndGapPx.floatValue
        // A gap of 1px or less is ignored, and nothing happens if the list cannot scroll toward
        // its start.
        if (gapPx > 1f && listState.canScrollBackward) {
            listState.animateScrollBy(-gapPx)
        }
    }
}

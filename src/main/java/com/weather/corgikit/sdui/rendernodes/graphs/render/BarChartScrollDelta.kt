/*
 * Scrolls the label list, then the bar list, by the same negated delta so both stay aligned.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollLabelsAndBarsBy(listStateLabels: LazyListState, delta: Float, listStateBars: LazyListState) {
    listStateLabels.scrollBy(-delta)
    listStateBars.scrollBy(-delta)
}

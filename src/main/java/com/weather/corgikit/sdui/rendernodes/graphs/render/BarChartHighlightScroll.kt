/*
 * Scrolls bar and label lists together to one item, placed about mid-viewport.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToHighlightedLabel(
    highLightedLabelIndex: Int,
    listStateBars: LazyListState,
    listStateLabels: LazyListState
) {
    // Indexes up to 8 leave both lists unchanged.
    if (highLightedLabelIndex <= 8) return
    listStateBars.scrollToItem(
        highLightedLabelIndex,
        -listStateBars.layoutInfo.viewportEndOffset / 2
    )
    // Reuses the bars' offset so both lists land alike.
    listStateLabels.scrollToItem(
        highLightedLabelIndex,
        -listStateBars.layoutInfo.viewportEndOffset / 2
    )
}

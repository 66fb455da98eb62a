/*
 * Holds a modal sheet's starting swipe anchor, modifier and drag anchors.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.ui.Modifier

internal data class ModalConfig(
    val currentAnchor: SwipeableStatesAnchor = SwipeableStatesAnchor.Expanded,
    val modifier: Modifier = Modifier,
    val anchors: DraggableAnchors<SwipeableStatesAnchor>
) {

    /**
     * Builds anchors from screen height; for example, screenHeight 2000f puts Collapsed at 0 and
     * Expanded at -2000, a full-height upward drag.
     */
    constructor(
        screenHeight: Float,
        currentAnchor: SwipeableStatesAnchor = SwipeableStatesAnchor.Expanded,
        modifier: Modifier = Modifier
    ) : this(
        currentAnchor,
        modifier,
        DraggableAnchors {
            SwipeableStatesAnchor.Collapsed at 0f
            SwipeableStatesAnchor.Expanded at -screenHeight
        }
    )
}

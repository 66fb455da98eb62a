package com.weather.corgikit.sdui.designlib.tooltip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains horizontally between the start and end of [contentContainer], biased by [tipPosition].
 * Links the bottom to the top of [contentContainer].
 */
internal class TooltipContentConstraints(
    private val contentContainer: ConstrainedLayoutReference,
    private val tipPosition: EdgePosition
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            start = contentContainer.start,
            end = contentContainer.end,
            bias = tipPosition.percent
        )
        // The bottom is linked to the container's top, so this content sits directly above the
        // container.
        scope.bottom.linkTo(contentContainer.top)
    }
}

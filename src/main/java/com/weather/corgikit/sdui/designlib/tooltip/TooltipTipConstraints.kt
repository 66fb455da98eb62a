/*
 * Places the tip against the content's start edge. Vertically, it sits between the content's top
 * and bottom at the tip position's percent bias, where 0 is the top and 1 is the bottom.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TooltipTipConstraints(
    private val contentContainer: ConstrainedLayoutReference,
    private val tipPosition: EdgePosition,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            top = contentContainer.top,
            bottom = contentContainer.bottom,
            bias = tipPosition.percent,
        )
        scope.end.linkTo(contentContainer.start)
    }
}

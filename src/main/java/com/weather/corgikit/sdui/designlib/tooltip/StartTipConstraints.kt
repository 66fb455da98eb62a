/*
 * Constraint block for the tip box: it is linked between the content's top and bottom with
 * tipPosition.percent as the bias, and its start edge is linked to the content's end.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class StartTipConstraints(contentContainer: ConstrainedLayoutReference, tipPosition: EdgePosition) : Function1<ConstrainScope, Unit> {
    private val contentContainer: ConstrainedLayoutReference = contentContainer

    private val tipPosition: EdgePosition = tipPosition

    override fun invoke(scope: ConstrainScope) {
        val constrainScope = scope
        val container = contentContainer
        val linkScope = constrainScope
        val target = linkScope
        val top = container.top
        val bottom = container.bottom
        // A bias of 0 aligns the tip with the content's top, 1 with its bottom, and 0.5 centres
        // it.
        val bias = tipPosition.percent
        // Place the tip vertically along the content at the given percentage.
        target.linkTo(top = top, bottom = bottom, bias = bias)
        constrainScope.start.linkTo(anchor = contentContainer.end)
    }
}

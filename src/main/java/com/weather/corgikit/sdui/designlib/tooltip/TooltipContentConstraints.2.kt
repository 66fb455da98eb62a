/*
 * Anchors the tooltip body to the parent's end and to both its top and bottom, which centres it
 * vertically.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.constraintlayout.compose.ConstrainScope

internal object TooltipContentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

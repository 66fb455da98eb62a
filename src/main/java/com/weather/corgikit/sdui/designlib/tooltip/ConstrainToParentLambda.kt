/*
 * Constraint block that links a reference's start, top and end to the parent's edges; the tooltip
 * content box uses it.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentLambda :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            // The bottom is left unconstrained
        }
    }
}

/*
 * Forces the top-edge layout to measure again: toggling the boolean changes its value on every
 * call, and constraintSet is flagged as dirty.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class TopEdgeRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.let { it.value = !it.value }
        constraintSet.knownDirty = true
    }

}

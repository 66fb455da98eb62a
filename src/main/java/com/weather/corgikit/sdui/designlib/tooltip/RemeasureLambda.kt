/*
 * Requests a remeasure and marks the inline constraint set as known dirty.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureLambda(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Flipping the flag changes its value on every call, so each call invalidates its readers.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true

    }
}

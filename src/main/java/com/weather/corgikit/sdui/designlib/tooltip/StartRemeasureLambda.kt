/*
 * Remeasure request: negating the Boolean always changes its value, so any measure pass that read
 * it is invalidated, and the inline constraint set is flagged dirty for the next measure.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

public class StartRemeasureLambda(remeasureRequesterState: MutableState<Boolean>, constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
    private val remeasureRequesterState: MutableState<Boolean> = remeasureRequesterState

    private val constraintSet: ConstraintSetForInlineDsl = constraintSet

    override fun invoke() {
        val remeasureRequesterState = this.remeasureRequesterState
        remeasureRequesterState.value = !remeasureRequesterState.value
        this.constraintSet.knownDirty = true
    }
}

/*
 * Measures and places the layout's children by handing the work to the Measurer. It reads two
 * state values during measurement, so a change to either one makes Compose measure again.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class BottomMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The value is read only to register the read: a write to contentTracker during
        // composition invalidates this measurement.
        contentTracker.value
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        // Reading this flag here means each toggle of it, such as RemeasureRequest makes, triggers
        // another measure pass.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height,) { measurer.performLayout(this, measurables) }
    }
}

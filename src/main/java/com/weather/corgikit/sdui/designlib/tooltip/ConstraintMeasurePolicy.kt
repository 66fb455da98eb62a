/*
 * Measures and places children through a constraint layout Measurer. The state reads around the
 * measure make Compose rerun this pass when the content tracker or the remeasure flag changes.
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

private class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that recomposed content triggers a new measure pass
        contentTracker.value
        // Solves constraintSet against the incoming constraints and layout direction and returns
        // the container size.
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        // Read so that a remeasure request triggers a new measure pass
        remeasureRequesterState.value

        // The placement block hands the same measurables back to the measurer, which positions
        // them using the results of performMeasure.
        return layout(size.width, size.height) {
            measurer.performLayout(this, measurables)
        }
    }
}

/*
 * Measure policy for the top-edge tooltip layout that hands sizing and placement to the
 * ConstraintLayout measurer. It reads contentTracker and remeasureRequesterState inside measure,
 * so a write to the first or a flip of the second by TopEdgeRemeasureAction makes Compose measure
 * again.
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

internal class TopEdgeMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        contentTracker.value // Register for invalidation

        // The measurer solves constraintSet against the incoming constraints and layout direction
        // and returns the layout's size.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel,
        )
        // Read the remeasure requester state
        remeasureRequesterState.value

        // Children are placed by the measurer
        return layout(layoutSize.width, layoutSize.height) {
            // Placement uses the solution computed by performMeasure, so it has to follow that
            // call.
            measurer.performLayout(this, measurables)
        }
    }
}

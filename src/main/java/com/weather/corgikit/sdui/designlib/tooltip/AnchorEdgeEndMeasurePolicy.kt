/*
 * Measures the constrained children with the shared Measurer and places them with a placement
 * block built from that same measurer. The two states read here are written by the content
 * composable and the remeasure action.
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

class AnchorEdgeEndMeasurePolicy(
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
        // Read the states so that changes to them trigger a new measure pass.
        contentTracker.value
        val size =
            measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
        // The value is discarded. Flipping this state in the remeasure action is what forces
        // another pass.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = AnchorEdgeEndPlacement(measurer, measurables))
    }
}

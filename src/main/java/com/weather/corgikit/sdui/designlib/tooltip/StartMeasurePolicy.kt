/*
 * Measure policy that hands sizing and placement to a ConstraintLayout Measurer. During measure it
 * has the Measurer measure the children against the inline constraint set and reports the returned
 * width and height as the layout size. Placement then runs performLayout through
 * StartPlacementLambda. The policy also reads contentTracker and remeasureRequesterState while
 * measuring, so a write to either state invalidates this measurement.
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

public class StartMeasurePolicy(contentTracker: MutableState<Unit>, measurer: Measurer, constraintSet: ConstraintSetForInlineDsl, optimizationLevel: Int, remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
    private val contentTracker: MutableState<Unit> = contentTracker

    private val measurer: Measurer = measurer

    private val constraintSet: ConstraintSetForInlineDsl = constraintSet

    private val optimizationLevel: Int = optimizationLevel

    private val remeasureRequesterState: MutableState<Boolean> = remeasureRequesterState

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val contentTracker = this@StartMeasurePolicy.contentTracker
        contentTracker.value
        val placeables = this@StartMeasurePolicy.measurer.performMeasure(constraints, this.layoutDirection, this@StartMeasurePolicy.constraintSet, measurables, this@StartMeasurePolicy.optimizationLevel)
        val rootWidth = placeables.width
        val rootHeight = placeables.height
        val remeasureRequesterState = this@StartMeasurePolicy.remeasureRequesterState
        // Read after performMeasure only to register the dependency; StartRemeasureLambda flips
        // this value, which forces measure to run again.
        remeasureRequesterState.value
        return this.layout(rootWidth, rootHeight, placementBlock = StartPlacementLambda(this@StartMeasurePolicy.measurer, measurables))
    }
}

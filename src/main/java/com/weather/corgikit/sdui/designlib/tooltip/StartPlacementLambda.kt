/*
 * Placement block created by StartMeasurePolicy: when the layout places its children, it has the
 * Measurer position them using the same measurables list that was just measured.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

public class StartPlacementLambda(measurer: Measurer, measurables: List<Measurable>) : Function1<Placeable.PlacementScope, Unit> {
    private val measurer: Measurer = measurer

    private val measurables: List<Measurable> = measurables

    override fun invoke(
        scope: Placeable.PlacementScope,
    ) {
        this.measurer.performLayout(scope = scope, measurables = this.measurables)
    }
}

/*
 * Performs the placement step of a constraint layout: invoking it with a placement scope has the
 * measurer lay out the stored measurables.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class EndPlacementLambda (
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) {
    operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}

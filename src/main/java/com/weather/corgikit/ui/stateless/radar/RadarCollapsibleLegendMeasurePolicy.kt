/*
 * Places two children in one row, the second starting one dp before the first ends, both at the
 * same height.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

private object RadarCollapsibleLegendMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Children must come in this order, tab then panel; fewer than two throws.
        val tabMeasurable = measurables[0]
        val panelMeasurable = measurables[1]
        val notchWidth = LegendTabWidth.roundToPx()
        val panelHeight = LegendMinHeight.roundToPx()
        val panelOverlap = 1.dp.roundToPx()
        // Reserves LegendTabWidth of the maximum width and keeps the tab at least LegendMinHeight
        // tall where the maximum height allows it.
        val tabPlaceable = tabMeasurable.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = (constraints.maxWidth - notchWidth).coerceAtLeast(0),
                minHeight = panelHeight.coerceAtMost(constraints.maxHeight),
            ),
        )
        val rowHeight = maxOf(tabPlaceable.height, panelHeight)
        // Panel height is pinned to the row, so a 60px tab over a 48px minimum makes both 60px.
        val panelPlaceable = panelMeasurable.measure(
            constraints.copy(
                minWidth = 0,
                minHeight = rowHeight,
                maxHeight = rowHeight,
            ),
        )
        val layoutWidth = (tabPlaceable.width + panelPlaceable.width - panelOverlap)
            .coerceIn(0, constraints.maxWidth)
        return layout(layoutWidth, rowHeight) {
            tabPlaceable.placeRelative(0, 0)
            // With 1dp = 1px, a 40px tab places the panel at x=39, overlapping one pixel.
            panelPlaceable.placeRelative(tabPlaceable.width - panelOverlap, 0)
        }
    }
}

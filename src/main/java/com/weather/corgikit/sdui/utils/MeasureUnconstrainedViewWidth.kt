package com.weather.corgikit.sdui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * View used to measure the given viewToMeasure view's width with an unconstrained/infinite width.
 * Note that the caller must pass in a view with a fixed height
 */
@Composable
fun MeasureUnconstrainedViewWidth(viewToMeasure: @Composable () -> Unit, content: @Composable (Dp) -> Unit) {
    SubcomposeLayout { constraints ->
        // Subcompose the viewToMeasure composable with infinite max width to know what the
        // natural max width is for this composable and pass that along to the content
        val measuredWidth = subcompose("viewToMeasure", viewToMeasure)[0]
            .measure(Constraints())
            .width.toDp()
        // Only the first root node of each slot is used. The measured view is never placed and
        // only supplies its width, so the layout takes the content's size alone.
        val placeable = subcompose("content") { content(measuredWidth) }[0].measure(constraints)
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}

/*
 * Composable content for a ConstraintLayout that draws a content box pinned to the parent and a
 * tip box constrained against it, then checks whether the scope's helpers changed. Each
 * composition clears the shared scope and recreates both refs, so the layout is rebuilt from
 * scratch. The helpers hash is read before and after the rebuild, and only a difference schedules
 * onHelpersChanged, which runs after the composition is applied.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content of the top-edge tooltip's ConstraintLayout that calls [onHelpersChanged] when the
 * scope's helpers change during composition.
 */
internal class TopEdgeHelpersLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val tipPositionOffset: Dp,
    private val cornerRadius: Dp,
    private val tipPosition: EdgePosition,
    private val content: @Composable () -> Unit,
    private val tip: @Composable () -> Unit
) : @Composable () -> Unit {

    @Suppress("ComposableLambdaParameterNaming")
    @Composable
    override fun invoke() {
        // Writes the state that TopEdgeMeasurePolicy.measure reads, tying this content's
        // recomposition to that measure pass.
        contentTracker.value = Unit
        val helperHashCode = scope.helpersHashCode
        with(scope) {
            reset()
            val (contentRef, tipRef) = createRefs()
            // For a tipPositionOffset of -8.dp the content gets 16.dp of start padding and none at
            // the end; at 0.dp it gets no padding at all.
            Box(
                modifier = Modifier
                    .constrainAs(contentRef, ConstrainToParentLambda)
                    // Pad by twice the tip offset on the side the tip is shifted toward
                    .padding(
                        start = if (tipPositionOffset < 0.dp) tipPositionOffset * -2 else 0.dp,
                        end = if (tipPositionOffset > 0.dp) tipPositionOffset * 2 else 0.dp
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
            Box(
                modifier = Modifier
                    .constrainAs(tipRef, ConstrainToTipLambda(contentRef, tipPosition))
                    // Inset the tip by the absolute offset plus the corner radius on both sides
                    .padding(
                        start = getAbsoluteValue(tipPositionOffset) + cornerRadius,
                        end = getAbsoluteValue(tipPositionOffset) + cornerRadius,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                tip()
            }
        }

        if (scope.helpersHashCode != helperHashCode) {
            // Runs onHelpersChanged only after this composition commits, not while it is running.
            SideEffect(onHelpersChanged)
        }
    }
}

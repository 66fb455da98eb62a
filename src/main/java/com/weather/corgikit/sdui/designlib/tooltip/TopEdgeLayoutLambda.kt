/*
 * Composable content for a ConstraintLayout that builds the same content and tip boxes as
 * TopEdgeHelpersLayout, then passes the resulting constraints on. After composition is applied,
 * the scope's container is cloned into a RawConstraintSet. The first set fills both start and end;
 * once both hold a value, each later set is offered to channel and start and end are left as they
 * are.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Content of the top-edge tooltip's ConstraintLayout: lays out the content box and the tip box,
 * then stores or sends the resulting constraint set.
 */
internal class TopEdgeLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val tipPositionOffset: Dp,
    private val cornerRadius: Dp,
    private val tipPosition: EdgePosition,
    private val content: @Composable () -> Unit,
    private val tip: @Composable () -> Unit
) : @Composable () -> Unit {
    @Suppress("ComposableLambdaParameterNaming")
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Marks the source as Content only while it is still Unknown, so a source already set
        // elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears refs and constraints from the previous composition so createRefs starts fresh
            // and the container holds only this pass's layout.
            reset()
            val (contentRef, tipRef) = createRefs()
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
        SideEffect {
            // Wraps a clone of the container rather than the container itself, which the next
            // composition's reset clears and refills.
            val set = RawConstraintSet(scope.containerObject.clone())
            // If either slot is empty, both get the same set, so a first composition starts with
            // start equal to end.
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = start.value
            } else {
                // trySend does not suspend; if the channel cannot take the set, the returned
                // failure is ignored and the set is dropped.
                channel.trySend(set)
            }
        }
    }
}

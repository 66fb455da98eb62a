package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class CustomHorizontalContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet?>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val tipPositionOffset: Dp,
    private val cornerRadius: Dp,
    private val tipPosition: EdgePosition,
    private val edge: AnchorEdge.CustomHorizontalAnchorEdge,
    private val content: @Composable () -> Unit,
    private val tip: @Composable () -> Unit,
) : @Composable Function0<Unit> {
    @Composable
    override fun invoke() {
        // Force remeasure every time content is recomposed, since it can change layout bounds
        contentTracker.value = Unit
        // Only an unset source is marked as content, so a source already recorded is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's references and constraints so createRefs below starts fresh
        // on each recomposition.
        scope.reset()

        // One reference for the content container and one for the tip
        val (contentRef, tipRef) = scope.createRefs()

        // Constrain the content container and pad it on the side the tip is offset towards
        val container = with(scope) {
            // The container is padded by twice the offset on the tip's side. An offset of -4.dp
            // pads the start by 8.dp, 4.dp pads the end by 8.dp, and zero pads neither.
            Modifier.constrainAs(
                ref = contentRef,
                constrainBlock = remember { CustomHorizontalContainerConstraints }
            )
        }
            .padding(
                start = if (tipPositionOffset < 0.dp) tipPositionOffset * -2 else 0.dp,
                end = if (tipPositionOffset > 0.dp) tipPositionOffset * 2 else 0.dp
            )

        // Set up the default content
        Box(
            modifier = container,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }

        // Keep the tip clear of the container's rounded corners
        val tipPadding = tipPositionOffset.absoluteValue + cornerRadius
        val tipContainer = with(scope) {
            Modifier.constrainAs(
                ref = tipRef,
                constrainBlock = remember(contentRef, tipPosition, edge) {
                    // The constraint block is rebuilt only when contentRef, tipPosition or edge
                    // changes.
                    CustomHorizontalTipConstraints(contentRef, tipPosition, edge)
                }
            )
        }
            .padding(start = tipPadding, end = tipPadding)

        // Set up the tip content
        Box(
            modifier = tipContainer,
            contentAlignment = Alignment.TopStart
        ) {
            tip()
        }

        // Capture the constraint set after each composition
        SideEffect(remember(scope, channel) { CaptureConstraintSetLambda(scope, start, end, channel) })
    }
}

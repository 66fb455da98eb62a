/*
 * Lays out a tooltip body with its tip attached to the body's end edge inside a ConstraintLayout
 * scope, and hands the resulting constraint set to the caller. Show marks compositionSource as
 * Content if it is still Unknown, resets the scope, and constrains the body to the parent and the
 * tip to the body's end. After composition, a SideEffect wraps a clone of the scope's container in
 * a RawConstraintSet. While either the start or the end state is null, that set is stored in both;
 * once both are set, each later set goes through the channel instead.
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

internal class EndContentLambda(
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
) {
    @Composable
    fun Show() {
        contentTracker.value = Unit
        // Only an Unknown source is claimed; any other value already set is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        val (contentRef, tipRef) = scope.createRefs()

        // The padding here is vertical: an offset of -4.dp adds 8.dp at the top, and +4.dp adds
        // 8.dp at the bottom.
        var modifier = with(scope) {
            Modifier
                .constrainAs(contentRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .padding(
                    top = if (tipPositionOffset < 0.dp) tipPositionOffset * -2 else 0.dp,
                    bottom = if (tipPositionOffset > 0.dp) tipPositionOffset * 2 else 0.dp
                )
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
            content = { content() }
        )

        // This is the inset of the tip from the body's top and bottom; an offset of 4.dp with a
        // radius of 8.dp gives 12.dp on each side.
        val verticalOffset = tipPositionOffset.absoluteValue + cornerRadius

        modifier = with(scope) {
            Modifier
                .constrainAs(tipRef) {
                    // The bias places the tip between the body's top and bottom, and the tip's
                    // start meets the body's end.
                    linkTo(contentRef.top, contentRef.bottom, bias = tipPosition.percent)
                    start.linkTo(contentRef.end)
                }
                .padding(
                    top = verticalOffset,
                    bottom = verticalOffset
                )
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
            content = { tip() }
        )

        SideEffect {
            // The first pass seeds both states; later passes publish the new set through the channel
            val rawStartConstraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend returns without suspending, so this side effect never waits on a
                // receiver.
                channel.trySend(rawStartConstraintSet)
            } else {
                start.value = rawStartConstraintSet
                // Both states now refer to the same set, so later passes take the channel branch
                // while they stay non-null.
                end.value = start.value
            }
        }
    }
}

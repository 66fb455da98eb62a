/*
 * Lays out a tooltip body and its tip inside a ConstraintLayout scope, with the tip attached to
 * the body's top or bottom edge and slid along its width. Show resets the scope and creates one
 * ref for the body and one for the tip. It constrains the body to the parent's start, top and end,
 * and the tip to the body's horizontal span. When the scope's helpers hash differs from the value
 * taken before the reset, it runs onHelpersChanged as a side effect after composition.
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

internal class CustomHorizontalContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val tipPositionOffset: Dp,
    private val cornerRadius: Dp,
    private val tipPosition: EdgePosition,
    private val edge: AnchorEdge.CustomHorizontalAnchorEdge,
    private val content: @Composable () -> Unit,
    private val tip: @Composable () -> Unit
) {
    @Composable
    fun Show() {
        contentTracker.value = Unit
        // Captured before the reset so it can be compared with the hash of the constraints
        // declared below.
        val previousHash = scope.helpersHashCode
        scope.reset()
        var (contentRef, tipRef) = scope.createRefs()

        // The body gets extra room on the side the tip is shifted toward: an offset of -4.dp pads
        // the start by 8.dp, +4.dp pads the end by 8.dp, and zero pads neither side.
        var modifier = with(scope) {
            Modifier
                .constrainAs(contentRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .padding(
                    start = if (tipPositionOffset < 0.dp) tipPositionOffset * -2 else 0.dp,
                    end = if (tipPositionOffset > 0.dp) tipPositionOffset * 2 else 0.dp
                )
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
            content = { content() }
        )

        // The same inset is applied on both sides of the tip; an offset of -4.dp with a corner
        // radius of 8.dp gives 12.dp.
        val horizontalOffset = tipPositionOffset.absoluteValue + cornerRadius

        modifier = with(scope) {
            Modifier
                .constrainAs(tipRef) {
                    // The bias places the tip between the body's start and end. With anchorTop the
                    // tip's top meets the body's bottom, otherwise its bottom meets the body's
                    // top.
                    linkTo(contentRef.start, contentRef.end, bias = tipPosition.percent)
                    if (edge.anchorTop) {
                        top.linkTo(contentRef.bottom)
                    } else {
                        bottom.linkTo(contentRef.top)
                    }
                }
                .padding(
                    start = horizontalOffset,
                    end = horizontalOffset
                )
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
            content = { tip() }
        )

        // onHelpersChanged fires only when the declared constraints changed, and SideEffect defers
        // it until the composition is applied.
        if (scope.helpersHashCode != previousHash) {
            SideEffect(onHelpersChanged)
        }
    }
}

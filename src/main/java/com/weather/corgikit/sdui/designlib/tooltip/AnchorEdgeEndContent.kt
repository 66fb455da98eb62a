/*
 * Composes a tooltip body and its tip in a ConstraintLayout scope, with the tip placed against the
 * body's start edge. Each call marks the shared content tracker, resets the scope and creates
 * fresh references before laying out both boxes. When the helper hash changed during the pass, it
 * also schedules the helpers callback.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class AnchorEdgeEndContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val tipPositionOffset: Dp,
    private val cornerRadius: Dp,
    private val tipPosition: EdgePosition,
    private val content: @Composable () -> Unit,
    private val tip: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        val (contentContainer, tipContainer) = scope.createRefs()
        // The body is padded by twice the offset on the side the tip shifts toward: an offset of
        // -4dp gives 8dp of top padding and no bottom padding.
        Box(
            modifier = with(scope) {
                Modifier.constrainAs(contentContainer, remember { TooltipContentConstraints })
            }.padding(
                top = if (tipPositionOffset < 0.dp) tipPositionOffset * -2 else 0.dp,
                bottom = if (tipPositionOffset > 0.dp) tipPositionOffset * 2 else 0.dp,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
        // This keeps the tip clear of the rounded corners: an 8dp radius with a -4dp offset gives
        // 12dp above and 12dp below.
        val tipPadding = cornerRadius + tipPositionOffset.absoluteValue
        Box(
            modifier = with(scope) {
                Modifier.constrainAs(
                    tipContainer,
                    remember(contentContainer, tipPosition) {
                        TooltipTipConstraints(contentContainer, tipPosition)
                    },
                )
            }.padding(top = tipPadding, bottom = tipPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            tip()
        }
        // The hash was captured before reset, so this detects helper changes made in this
        // composition. SideEffect runs the callback only after commit.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

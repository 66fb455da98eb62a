package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * A tooltip in a popup beside its anchor (the layout this is called in). [anchorEdge] is the
 * tooltip's edge that faces the anchor; the point at [tipPosition] along it meets the anchor's point
 * at [anchorPosition], [margin] away (TooltipPopupPositionProvider). The bubble is [content] on
 * [backgroundColor] with [cornerRadius] corners and the given paddings. It fades in with [enter]
 * when [visible] turns true and out with [exit] when it turns false; the popup stays until the
 * exit has run. A dismiss request of the popup (a tap outside, back) calls [onDismiss].
 */
@Composable
fun Tooltip(
    anchorEdge: AnchorEdge,
    enter: EnterTransition,
    exit: ExitTransition,
    modifier: Modifier = Modifier,
    visible: Boolean,
    backgroundColor: Color,
    tooltipStyle: TooltipStyle = rememberTooltipStyle(),
    tipPosition: EdgePosition = EdgePosition(),
    anchorPosition: EdgePosition = EdgePosition(),
    margin: Dp = 0.dp,
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    onDismiss: () -> Unit = {},
    properties: PopupProperties = PopupProperties(),
    cornerRadius: Dp = tooltipStyle.cornerRadius,
    content: @Composable () -> Unit,
) {
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = visible
    // Nothing is shown, and no popup window is held, once the tooltip is hidden and its exit ran.
    if (!visibleState.currentState && !visibleState.targetState) return

    val density = LocalDensity.current
    val positionProvider = remember(density, anchorEdge, tooltipStyle, tipPosition, anchorPosition, margin) {
        TooltipPopupPositionProvider(density, anchorEdge, tooltipStyle, tipPosition, anchorPosition, margin)
    }
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismiss,
        properties = properties,
    ) {
        AnimatedVisibility(visibleState = visibleState, enter = enter, exit = exit) {
            Box(
                modifier = modifier
                    .background(backgroundColor, RoundedCornerShape(cornerRadius))
                    .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom),
            ) {
                content()
            }
        }
    }
}

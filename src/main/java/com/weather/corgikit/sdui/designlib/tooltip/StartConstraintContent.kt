/*
 * Lays out a tooltip in a ConstraintLayout scope. The content box is pinned to the parent's start,
 * top and bottom, and the tip box sits after the content's end at a vertical bias taken from
 * tipPosition. It writes contentTracker first, so a measure pass that reads it runs again. After
 * composition it hands startState, endState and channel to a remembered StartSideEffect.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ConstraintLayoutScope.StartConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    startState: MutableState<Any?>,
    endState: MutableState<Any?>,
    channel: Channel<Unit>,
    tipPositionOffset: Dp,
    cornerRadius: Dp,
    tipPosition: EdgePosition,
    content: @Composable () -> Unit,
    tip: @Composable () -> Unit,
) {
    // Written on every composition, so a measure pass that read this state is invalidated whenever
    // this content recomposes.
    contentTracker.value = Unit
    val compositionSourceValue = compositionSource.value
    val contentContainer: ConstrainedLayoutReference
    val tipContainer: ConstrainedLayoutReference

    if (compositionSourceValue == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope's references before new ones are created, so each composition builds the
    // two refs from a clean scope.
    reset()
    val refs = createRefs()
    contentContainer = refs.component1()
    tipContainer = refs.component2()

    // Extra space above or below the content so a shifted tip still fits beside it.
    Box(
        modifier = Modifier
            .constrainAs(contentContainer, StartTopBottomConstraints)
            .padding(
                top = if (tipPositionOffset < 0.dp) tipPositionOffset * -2 else 0.dp,
                bottom = if (tipPositionOffset > 0.dp) tipPositionOffset * 2 else 0.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }

    // Padding above and below the tip; for example, an offset of -4.dp with cornerRadius 8.dp
    // gives 12.dp on each side.
    val tipSpace: Dp = tipPositionOffset.absoluteValue + cornerRadius

    Box(
        modifier = Modifier
            .constrainAs(
                tipContainer,
                remember(contentContainer, tipPosition) { StartTipConstraints(contentContainer, tipPosition) },
            )
            .padding(top = tipSpace, bottom = tipSpace),
        contentAlignment = Alignment.TopStart,
    ) {
        tip()
    }

    // SideEffect runs after each successful composition, and remembering by scope and channel
    // reuses one effect object until either changes.
    SideEffect(
        remember(this, channel) {
            StartSideEffect(
                scope = this,
                startState = startState,
                endState = endState,
                channel = channel,
            )
        },
    )
}

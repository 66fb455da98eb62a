/*
 * Lays out a tooltip's content box and tip box in a constraint layout scope, constraining the tip
 * against the content box and padding both from the tip offset. After each applied composition it
 * clones the scope's container constraints. The first snapshot seeds both start and end, and later
 * snapshots go to the channel. Writing contentTracker links this composition to the measure policy
 * that reads it.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
private fun BottomConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    tipPositionOffset: Dp,
    cornerRadius: Dp,
    tipPosition: EdgePosition,
    content: @Composable () -> Unit,
    tip: @Composable () -> Unit,
) =
    with(scope) {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already recorded stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        reset()
        val (containerRef, tipRef) = createRefs()
        // Only the side the offset points to gets padding, at twice the offset: -4.dp gives start
        // 8.dp and end 0.dp, and 0.dp gives none.
        Box(
                Modifier.constrainAs(containerRef) { ContainerConstrainBlock(this) }
                    .padding(
                        start = if (tipPositionOffset < 0.dp) tipPositionOffset * -2 else 0.dp,
                        end = if (tipPositionOffset > 0.dp) tipPositionOffset * 2 else 0.dp,
                    ),
            ) {
                content()
            }
            Box(
                Modifier.constrainAs(tipRef, TipConstrainBlock(tipRef = containerRef, tipPosition = tipPosition))
                    .padding(start = tipPositionOffset.absoluteValue + cornerRadius, end = tipPositionOffset.absoluteValue + cornerRadius),
            ){ tip() }
        SideEffect {
            val set = RawConstraintSet(containerObject.clone())
            // While either state is null, both take this snapshot. After that, each snapshot goes
            // to the channel through trySend, which does not suspend.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                start.value = set
                end.value = start.value
            }
        }
    }

/*
 * Lays out the same content box and tip box as the constraint-content variant, with the same
 * padding rules. Instead of snapshotting constraints, it compares the scope's helpers hash before
 * and after composing, and runs the callback only when that hash changed.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

/** Lays out the content and tip, running [onHelpersChanged] when the scope's helpers change. */
@Composable
private fun BottomHelperContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    tipPositionOffset: Dp,
    cornerRadius: Dp,
    tipPosition: EdgePosition,
    content: @Composable () -> Unit,
    tip: @Composable () -> Unit,
) =
    with(scope) {
        contentTracker.value = Unit
        // This is read before reset, so the check below compares against the helpers from the
        // previous composition.
        val previousHelpers = helpersHashCode
        reset()
        val (containerRef, tipRef) = createRefs()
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
        ) { tip() }
        // SideEffect holds the callback until this composition is applied. When the hash is
        // unchanged, no effect is scheduled at all.
        if (helpersHashCode != previousHelpers) SideEffect(onHelpersChanged)
    }

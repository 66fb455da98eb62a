/*
 * Lays out the same content and tip boxes as StartConstraintContent, but watches the scope's
 * helpersHashCode instead of using a side-effect object. The hash is captured before the
 * references and children are declared and compared afterwards. If it changed, onHelpersChanged is
 * scheduled to run after composition. contentTracker is written first, so a measure pass that
 * reads it runs again.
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
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
internal fun ConstraintLayoutScope.StartHelpersContent(
    contentTracker: MutableState<Unit>,
    onHelpersChanged: () -> Unit,
    tipPositionOffset: Dp,
    cornerRadius: Dp,
    tipPosition: EdgePosition,
    content: @Composable () -> Unit,
    tip: @Composable () -> Unit,
) {
    contentTracker.value = Unit
    // Captured before reset() and the child declarations, so the check at the end can tell whether
    // declaring them changed the helpers.
    val helpersHashCodeValue = helpersHashCode
    val contentContainer: ConstrainedLayoutReference
    val tipContainer: ConstrainedLayoutReference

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

    // For example, an offset of 5.dp with cornerRadius 6.dp gives 11.dp of padding above and below
    // the tip.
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

    // No callback is scheduled when the hash is unchanged.
    if (helpersHashCode != helpersHashCodeValue) {
        SideEffect(onHelpersChanged)
    }
}

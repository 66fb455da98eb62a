/*
 * Draws the radar screen's floating controls as a right-aligned vertical stack: an optional
 * recenter button, a collapsible column of add-on toggles, and a full-screen toggle. The
 * composables keep no state of their own. Visibility, expansion, selection, lock and full-screen
 * flags all arrive in the data classes, and every tap is forwarded to RadarScreenActions or a
 * callback, so the caller must pass updated data back after each action. RadarFloatingButtons
 * decides which sections appear, RadarAddOnColumn renders the add-on list and its collapse toggle,
 * and AddOnToggle draws one add-on square.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.components.overlayTestTag
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.ForceLightTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Gap between the add-on list and the collapse toggle, and padding above the list; it is also
 * added twice to each row's height so the square has this inset above and below.
 */
private val AddOnRowInset = 3.dp

/**
 * Side of the square that holds each add-on's icon and selection highlight.
 */
private val AddOnSquare = 32.dp

/**
 * Alpha is applied to the whole column, so every button dims together; it only changes drawing and
 * does not block clicks.
 */
@Composable
fun RadarFloatingButtons(
    buttons: RadarFloatingButtonsData,
    addOns: RadarAddOnColumnData,
    isFullScreen: Boolean,
    actions: RadarScreenActions,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
) {
    Column(
        modifier = modifier
            .alpha(alpha)
            .overlayTestTag("fabButton"),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top,
    ) {
        // The recenter section carries its own trailing spacer, so the gap disappears together
        // with the button when showRecenter is false.
        AnimatedVisibility(
            visible = buttons.showRecenter,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                modifier = Modifier.overlayTestTag("recenterContainer"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // Null interactionSource and indication mean no ripple is shown; semantics are not
                // merged, so the announced label is recenterLabel and the icon adds nothing.
                FloatingIconButton(
                    iconRes = R.drawable.ic_radar_recenter_target,
                    modifier = Modifier
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            role = Role.Button,
                            onClick = actions::onRecenterTap,
                        )
                        .semantics(mergeDescendants = false) {
                            contentDescription = buttons.recenterLabel
                        }
                        .testTagId("recenterButton")
                        .navigatorTarget("recenterButton"),
                )
                Spacer(Modifier.height(radarFloatingButtonSpacing))
            }
        }

        // Hidden in full screen and when there are no add-ons; radarFullScreenFadeSpec is the same
        // spec shared with the full-screen transition. RadarAddOnColumn also returns early on an
        // empty list, and this check stops its spacer from showing alone.
        AnimatedVisibility(
            visible = !isFullScreen && addOns.addOns.isNotEmpty(),
            enter = fadeIn(radarFullScreenFadeSpec),
            exit = fadeOut(radarFullScreenFadeSpec),
        ) {
            Column(
                modifier = Modifier.overlayTestTag("addOnContainer"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                RadarAddOnColumn(
                    data = addOns,
                    onAddOnTap = actions::onAddOnTap,
                    onCollapseToggle = actions::onAddOnColumnToggle,
                )
                Spacer(Modifier.height(radarFloatingButtonSpacing))
            }
        }

        // Unlike the other sections this button is not animated, so it appears and disappears
        // instantly.
        if (buttons.showFullScreen) {
            FloatingIconButton(
                iconRes = if (isFullScreen) {
                    R.drawable.ic_reduce_fit_to_screen
                } else {
                    R.drawable.ic_fit_to_screen
                },
                modifier = Modifier
                    .toggleable(
                        value = isFullScreen,
                        interactionSource = null,
                        indication = null,
                        role = Role.Switch,
                        onValueChange = { actions.onFullScreenToggle() },
                    )
                    .semantics(mergeDescendants = false) {
                        contentDescription = buttons.fullScreenLabel
                    }
                    .testTagId(if (isFullScreen) "minimizeButton" else "maximizeButton")
                    .navigatorTarget(if (isFullScreen) "minimizeButton" else "maximizeButton"),
            )
        }
    }
}

/**
 * Fixed-size box with the icon filling it; Color.Unspecified keeps the drawable's own colors, and
 * the icon has no description because the caller's modifier supplies the semantics.
 */
@Composable
private fun FloatingIconButton(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.size(radarFloatingButtonSize),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .testTagId("icon"),
            tint = Color.Unspecified,
        )
    }
}

@Composable
fun RadarAddOnColumn(
    data: RadarAddOnColumnData,
    onAddOnTap: (String) -> Unit,
    onCollapseToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no add-ons nothing is drawn, not even the collapse toggle.
    if (data.addOns.isEmpty()) return
    // Keyed on data.addOns, so radarAddOnDisplayOrder reruns only when the list changes, not on
    // recompositions such as expand or collapse.
    val displayAddOns = remember(data.addOns) {
        radarAddOnDisplayOrder(data.addOns) { it.id }
    }
    // getAppColors calls below run inside ForceLightTheme, so their colors come from within that
    // wrapper rather than from the surrounding theme.
    ForceLightTheme {
        Column(
            modifier = modifier
                .width(radarFloatingButtonSize)
                .clip(RoundedCornerShape(8.dp))
                .background(getAppColors().panther80)
                .testTagId("radarAddOnToggleColumn")
                .navigatorTarget("radarAddOnToggleColumn"),
            verticalArrangement = Arrangement.spacedBy(AddOnRowInset),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses AnimatedVisibility's default enter and exit transitions; the collapse toggle
            // below stays visible either way.
            AnimatedVisibility(visible = data.isExpanded) {
                Column(
                    modifier = Modifier
                        .padding(top = AddOnRowInset)
                        .testTagId("radarAddOnToggleList"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each toggle reports its add-on id through onAddOnTap, so the caller
                    // identifies the add-on by id rather than by position.
                    displayAddOns.forEach { addOn ->
                        AddOnToggle(
                            data = addOn,
                            lockedLabel = data.lockedLabel,
                            onTap = { onAddOnTap(addOn.id) },
                        )
                    }
                }
            }
            // Both onClickLabel and contentDescription switch on isExpanded, so screen readers
            // announce what a tap will do; the tap only calls onCollapseToggle, and isExpanded
            // changes only through new data.
            Box(
                modifier = Modifier
                    .size(radarFloatingButtonSize)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClickLabel = if (data.isExpanded) data.collapseLabel else data.expandLabel,
                        role = Role.Button,
                        onClick = onCollapseToggle,
                    )
                    .semantics(mergeDescendants = false) {
                        contentDescription = if (data.isExpanded) data.collapseLabel else data.expandLabel
                    }
                    .testTagId("radarAddOnCollapseToggle")
                    .navigatorTarget("radarAddOnCollapseToggle"),
                contentAlignment = Alignment.Center,
            ) {
                // A 24dp icon centered in the full button size; its drawable also follows
                // isExpanded.
                Icon(
                    painter = painterResource(
                        if (data.isExpanded) {
                            R.drawable.ic_radar_add_ons_collapse
                        } else {
                            R.drawable.ic_radar_add_ons_toggle
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .testTagId("icon"),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}

@Composable
private fun AddOnToggle(
    data: RadarAddOnToggleData,
    lockedLabel: String,
    onTap: () -> Unit,
) {
    // Locking affects only the badge and the state description; a locked add-on still accepts taps
    // and forwards them to onTap.
    val isLocked = data.lockState == RadarLockState.Locked
    // Row height is AddOnSquare plus two insets, 32 + 3 * 2 = 38dp; the width matches the other
    // floating buttons.
    Box(
        modifier = Modifier
            .size(
                width = radarFloatingButtonSize,
                height = AddOnSquare + AddOnRowInset * 2,
            )
            .toggleable(
                value = data.isSelected,
                interactionSource = null,
                indication = null,
                role = Role.Switch,
                onValueChange = { onTap() },
            )
            .semantics(mergeDescendants = false) {
                contentDescription = data.label
                // stateDescription is set only for locked add-ons, so unlocked ones keep the
                // default on/off announcement.
                if (isLocked) {
                    stateDescription = lockedLabel
                }
            }
            .testTagId("radarAddOnToggle_" + data.id)
            .navigatorTarget("radarAddOnToggle_" + data.id),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(AddOnSquare)
                .testTagId("radarAddOnSquare_" + data.id),
            contentAlignment = Alignment.Center,
        ) {
            // The selection highlight is a rounded 6dp square of white at 16% alpha drawn behind
            // the icon; it is transparent when the add-on is not selected.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(6.dp))
                    .background(
                        if (data.isSelected) {
                            getAppColors().pureWhite.copy(alpha = 0.16f)
                        } else {
                            Color.Transparent
                        },
                    ),
            )
            // The icon is optional; a null icon leaves only the highlight square visible.
            data.icon?.let { icon ->
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .testTagId("radarAddOnIcon_" + data.id),
                    tint = getAppColors().pureWhite,
                )
            }
        }
        // The lock badge is drawn after the square, so it sits on top, pinned to the row's top-end
        // corner and nudged 2dp right and 2dp up.
        if (isLocked) {
            Icon(
                painter = painterResource(R.drawable.ic_locked),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 2.dp, y = (-2).dp)
                    .size(12.dp)
                    .testTagId("radarAddOnLock_" + data.id)
                    .navigatorTarget("radarAddOnLock_" + data.id),
                tint = getAppColors().pureWhite,
            )
        }
    }
}

/**
 * Each preview renders inside ComponentPreview, and the named helper supplies the state being
 * shown.
 */
@ScreenClasses
@Composable
fun RadarFloatingButtonsPreview() =
    ComponentPreview {
        floatingButtonsPreview()
    }

@ScreenClasses
@Composable
fun RadarFloatingButtonsCollapsedPreview() =
    ComponentPreview {
        collapsedFloatingButtonsPreview()
    }

@ScreenClasses
@Composable
fun RadarFloatingButtonsFullScreenPreview() =
    ComponentPreview {
        expandedFloatingButtonsPreview()
    }

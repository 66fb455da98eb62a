/*
 * Lays out a full-width bar of up to three optional composable slots stacked in one Box: the left
 * slot sits at the start, the right slot at the end, and the nav pill is placed either in a row
 * after the left slot or centered in the bar. Which layout is used depends on navPillCentered
 * together with whether a left slot exists. Each slot gets its own test tag so UI tests can find
 * it. The preview functions render sample setups built from a back button and an empty icon
 * button.
 */
package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Nav bar with optional left, center (nav pill) and right slots.
 *
 * When [NavBarData.navPillCentered] is false and a left slot is present, the nav pill is laid
 * out in a row right after the left slot; otherwise the nav pill is centered in the bar.
 *
 * @param data Slot content: left slot ([NavBarData.left]), nav pill ([NavBarData.navPill]) and right slot ([NavBarData.right]).
 * @param modifier Applied to the outer [Box] of the nav bar.
 * @param horizontalPadding Horizontal padding applied to the nav bar container.
 */
@Composable
fun NavBar(
    data: NavBarData,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = NavBarDefaults.ContentHorizontalPadding
) {
    // Each slot positions itself with align inside this Box, so no space is reserved between slots
    // and wide content can overlap a neighbouring slot.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = horizontalPadding)
            .testTagId(NAV_BAR_ELEMENT),
        contentAlignment = Alignment.TopStart
    ) {
        // The row layout needs both conditions to hold. For example, navPillCentered false with
        // left null falls through to the else branch, so the pill is still centered.
        if (!data.navPillCentered && data.left != null) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .testTagId("navBarLeft"),
                horizontalArrangement = Arrangement.spacedBy(NavBarSlotSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // left is known to be non-null here from the condition above. If navPill is null,
                // the row holds only the left slot.
                data.left.invoke()
                data.navPill?.invoke()
            }
        } else {
            // This branch is reached when the pill is centered or when there is no left slot; in
            // either case the left slot, if any, sits alone at the start.
            data.left?.let {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .testTagId("navBarLeft"),
                    contentAlignment = Alignment.TopStart
                ) {
                    it()
                }
            }

            // The pill is centered over the padded bar width no matter how wide the left and right
            // slots are.
            data.navPill?.let {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTagId("navBarCenter"),
                    contentAlignment = Alignment.TopStart
                ) {
                    it()
                }
            }
        }

        // The right slot is drawn the same way in both layouts, pinned to the end.
        data.right?.let {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTagId("navBarRight"),
                contentAlignment = Alignment.TopStart
            ) {
                it()
            }
        }
    }
}

/**
 * Test tag for the outer container, as opposed to the per-slot tags.
 */
private const val NAV_BAR_ELEMENT = "NavBarElement"
/**
 * Gap between the left slot and the pill, used only in the row layout.
 */
private val NavBarSlotSpacing = 8.dp

@ScreenClasses
@Composable
fun NavBarDefaultPreview() = PreviewDependencyProvider {
    NavBar(
        NavBarData(
            left = { PreviewBackButton() },
            right = {
                IconButton(onClick = {}) { }
            }
        )
    )
}

@ScreenClasses
@Composable
fun NavBarNoNavPillPreview() = PreviewDependencyProvider {
    NavBar(
        NavBarData(
            left = { PreviewBackButton() },
            navPill = null,
            right = {
                IconButton(onClick = {}) { }
            }
        )
    )
}

@ScreenClasses
@Composable
fun NavBarCenteredPillPreview() = PreviewDependencyProvider {
    NavBar(
        NavBarData(
            left = { PreviewBackButton() },
            navPillCentered = true,
            right = {
                IconButton(onClick = {}) { }
            }
        )
    )
}

@ScreenClasses
@Composable
fun NavBarLongTitlePreview() = PreviewDependencyProvider {
    NavBar(
        NavBarData(
            left = { PreviewBackButton() },
            right = {
                IconButton(onClick = {}) { }
            }
        )
    )
}

/**
 * Shared back-button content used by each preview's left slot.
 */
@Composable
internal fun PreviewBackButton() {
    BackButton(contentDescription = "Back", onTap = {})
}

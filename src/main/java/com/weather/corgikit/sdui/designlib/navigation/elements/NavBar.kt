/*
 * Draws a navigation bar with leading, center and trailing slots inside a box, optionally putting
 * a round back button in place of the leading slot. While the bar is composed it polls the modal
 * host every 100 ms and drops its bottom padding when a modal is open and the bar itself is not
 * inside a modal. After each layout it writes its full height into the page layout info so other
 * layout code can read it. When leading content is given and the bar is not hidden, the leading
 * item and center content sit together in a row at the start; otherwise each slot is aligned on
 * its own at start, center and end.
 */
package com.weather.corgikit.sdui.designlib.navigation.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.util.ui.testTagId
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private const val NAV_BAR_ELEMENT = "NavBarElement"

/**
 * Static composition local defaulting to true; changing its provided value recomposes the whole
 * subtree under the provider rather than only readers.
 */
val LocalNavbarBackNavigationSupport =
    staticCompositionLocalOf { true }

/**
 * NavBar is a composable function that represents the navigation bar.
 * It can optionally display a back button.
 */

@Composable
fun NavBar(
    modifier: Modifier,
    hasBackButton: Boolean,
    leadingContent: (@Composable (Modifier) -> Unit)? = null,
    centerContent: (@Composable (Modifier) -> Unit)? = null,
    trailingContent: (@Composable (Modifier) -> Unit)? = null,
    isHidden: Boolean? = false,
    colorScheme : ColorScheme? = null,
    horizontalPadding: Dp = 16.dp,
    style: RoundButtonStyle? = null,
    @DrawableRes iconRes : Int = R.drawable.ic_back,
    onBackClick: () -> Unit = {},
) {
    // Drawn in place of any slot that has no content
    val emptySlot: @Composable (Modifier) -> Unit = { slotModifier -> Spacer(slotModifier) }

    val density = LocalDensity.current
    val insets = LocalPageLayoutInfo.current

    // Keying produceState on modal restarts the polling loop when a different modal host is
    // provided; the loop stops when the bar leaves composition.
    val modal = LocalModal.current
    // Polls the modal host for open modals while the bar is shown
    val hasModals by produceState(initialValue = false,modal) {
        while (isActive) {
            value = modal.hasModals()
            delay(100)
        }
    }

    val isRunningOnModal = LocalModalStatus.current.isRunningOnModal
    // Bottom padding is removed only when some modal is open and this bar is not itself running on
    // a modal; in every other case all four sides use horizontalPadding.
    val bottomPadding = if (hasModals && !isRunningOnModal) {0.dp} else {horizontalPadding}

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                top = horizontalPadding,
                end = horizontalPadding,
                bottom = bottomPadding
            )
            .testTagId(NAV_BAR_ELEMENT)
            .onGloballyPositioned { coordinates ->
                // Reports the bar height including its vertical paddings
                insets.navBar = with(density) { coordinates.size.height.toDp() } + horizontalPadding + bottomPadding
            },
        contentAlignment = Alignment.Center
    ) {

        // A null isHidden counts as not hidden here, so only an explicit true sends non-null
        // leading content to the separately aligned layout below.
        if (leadingContent != null && isHidden != true) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (hasBackButton) {
                    // An explicit style wins; otherwise OnImage maps to OnBlur, OnDark to OnDark,
                    // and a null or any other scheme to OnLight.
                    val mStyle = if (style != null) style else
                        when (colorScheme) {
                            ColorScheme.OnImage -> RoundButtonStyle.OnBlur
                            ColorScheme.OnDark -> RoundButtonStyle.OnDark
                            else -> RoundButtonStyle.OnLight
                        }
                    RoundButton(
                        modifier = Modifier.testTagId("backButton"),
                        style = mStyle,
                        icon = iconRes,
                        onClick = onBackClick
                    )

                } else {
                    leadingContent?.invoke(Modifier) ?: emptySlot(Modifier)
                }
                // Center content is placed in the same start-aligned row, right after the leading
                // item with 8 dp spacing, not centered in the bar.
                centerContent?.invoke(Modifier) ?: emptySlot(Modifier)
            }
            val endModifier = Modifier.align(Alignment.CenterEnd)
            trailingContent?.invoke(endModifier) ?: emptySlot(endModifier)
        } else {
            // Every slot gets its own alignment in the box, so missing content still leaves a
            // Spacer at that position.
            val startModifier = Modifier.align(Alignment.CenterStart)
            if (hasBackButton) {
                val mStyle = if (style != null) style else
                    when (colorScheme) {
                        ColorScheme.OnImage -> RoundButtonStyle.OnBlur
                        ColorScheme.OnDark -> RoundButtonStyle.OnDark
                        else -> RoundButtonStyle.OnLight
                    }
                RoundButton(
                    modifier = startModifier.testTagId("backButton"),
                    style = mStyle,
                    icon = iconRes,
                    onClick = onBackClick
                )

            } else {
                leadingContent?.invoke(startModifier) ?: emptySlot(startModifier)
            }
            val centerModifier = Modifier.align(Alignment.Center)
            centerContent?.invoke(centerModifier) ?: emptySlot(centerModifier)
            val endModifier = Modifier.align(Alignment.CenterEnd)
            trailingContent?.invoke(endModifier) ?: emptySlot(endModifier)
        }
    }
}

@ScreenClasses
@Composable
fun NavBarPreview() {
    PreviewDependencyProvider {
        // With no color scheme or style given, the preview shows only the back button in the
        // OnLight style.
        NavBar(modifier = Modifier, hasBackButton = true)
    }
}

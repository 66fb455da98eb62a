/*
 * Lays out landing-page content on tablets as an optional flexible left pane beside a fixed-width
 * right pane, and otherwise renders the content alone. AppScaffold measures the window with
 * tabletWindowWidth, uses that one rounded width both for the left-pane check in hasTabletLeftPane
 * and for sizing the right pane, then builds the rows. AppSplitScaffold instead packs its
 * arguments into a TabletLayout and hands layout to LandingPageTablet. The previews fill both
 * panes with plain colored boxes.
 */
package com.weather.corgikit.ui.stateless.landingpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.LocalScreenOrientation
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlin.math.roundToInt

@Composable
fun AppScaffold(enabled: Boolean, modifier: Modifier = Modifier, leftPane: (@Composable () -> Unit)? = null, content: @Composable () -> Unit) {
    // The form factor is only looked up when the scaffold is enabled.
    if (!enabled || LocalFormFactor.current != FormFactor.Tablet) {
        // On this path no Row or background is built, so the modifier argument has no effect.
        content()
        return
    }
    val windowWidth = tabletWindowWidth()
    // The check is inclusive: an 800 dp or 768 dp window gets a left pane, while a 700 dp window
    // shows only the right pane.
    val hasLeftPane = hasTabletLeftPane(windowWidth)
    val rightPaneWidth = rightPaneWidthFor(
        screenWidth = windowWidth,
        orientation = LocalScreenOrientation.current,
    )

    // Center arrangement matters when there is no left pane: the fixed-width right pane then sits
    // in the middle with the whale4 background on both sides.
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(getAppColors().whale4),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        if (hasLeftPane) {
            // weight(1f) gives this box whatever width the fixed right pane leaves. With a null
            // leftPane, the box still takes that space but stays empty.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .testTagId("landingPageTabletLeftPane"),
                contentAlignment = Alignment.TopStart,
            ) {
                leftPane?.invoke()
            }
        }

        // The width comes from the window width and orientation, not from the left pane, so the
        // left pane absorbs any change in window size.
        Box(
            modifier = Modifier
                .width(rightPaneWidth)
                .testTagId("landingPageTabletRightPane"),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                if (hasLeftPane) {
                    // The divider sits inside the right pane's width, so it narrows the content
                    // instead of the left pane.
                    Box(
                        modifier = Modifier
                            .width(TABLET_PANE_DIVIDER_WIDTH)
                            .fillMaxHeight()
                            .background(getAppColors().panther),
                    )
                }
                // weight(1f) lets the content fill the right pane's width minus the divider, when
                // one is drawn.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }
        }
    }
}

@ScreenClasses
@Composable
private fun AppScaffoldPreview() = LandingPagePreviewScaffold(FormFactor.Tablet) {
    AppScaffold(enabled = true, leftPane = { FakeLeftPane() }) {
        FakePushedPage()
    }
}

@ScreenClasses
@Composable
private fun AppScaffoldDisabledPreview() =
    LandingPagePreviewScaffold(FormFactor.Tablet) {
        AppScaffold(enabled = false, leftPane = { FakeLeftPane() }) {
            FakePushedPage()
        }
    }

@ScreenClasses
@Composable
private fun AppScaffoldNoLeftPanePreview() =
    LandingPagePreviewScaffold(FormFactor.Tablet) {
        // On a window at least 768 dp wide this still reserves an empty left area, because the
        // left box only depends on the width.
        AppScaffold(enabled = true) {
            FakePushedPage()
        }
    }

@Composable
fun AppSplitScaffold(
    leftPane: @Composable () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // This function makes no form-factor or width checks of its own; all layout choices fall to
    // LandingPageTablet.
    LandingPageTablet(
        LandingPageData.TabletLayout(leftPane = leftPane, rightPane = content, leftPaneVisible = enabled),
        modifier,
    )
}

@ScreenClasses
@Composable
private fun AppSplitScaffoldPreview() =
    LandingPagePreviewScaffold(FormFactor.Tablet) {
        AppSplitScaffold(leftPane = { FakeLeftPane() }, enabled = true) {
            FakePushedPage()
        }
    }

@ScreenClasses
@Composable
private fun AppSplitScaffoldCollapsedPreview() =
    LandingPagePreviewScaffold(FormFactor.Tablet) {
        AppSplitScaffold(leftPane = { FakeLeftPane() }, enabled = false) {
            FakePushedPage()
        }
    }

@ScreenClasses
@Composable
private fun AppSplitScaffoldEmptyLeftPanePreview() =
    LandingPagePreviewScaffold(FormFactor.Tablet) {
        // Exercises a left pane that is present but draws nothing.
        AppSplitScaffold(leftPane = {}, enabled = true) {
            FakePushedPage()
        }
    }

@Composable
internal fun FakeLeftPane() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColors().koala70),
    )
}

@Composable
internal fun FakePushedPage() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColors().dove),
    )
}

internal fun hasTabletLeftPane(screenWidth: Dp): Boolean = screenWidth >= 768.dp

// Width of the window container in dp, rounded to a whole dp.
@Composable
internal fun tabletWindowWidth(): Dp {
    // containerSize is in pixels, so it is converted with the current density before any dp
    // comparison.
    val widthDp = with(LocalDensity.current) {
        LocalWindowInfo.current.containerSize.width.toDp()
    }
    // For example, 767.6 dp rounds to 768 dp and so passes the left-pane check.
    return widthDp.value.roundToInt().dp
}

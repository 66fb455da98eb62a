/*
 * Builds the full-screen layout for Settings detail pages. An outer column painted whale4 holds a
 * pinned header band and, below it, a clipped content sheet painted dove, into which the caller's
 * rows are placed. The header band is a NavBar with the shared back button in its left slot and
 * the collapsed title in its centre slot, both drawn in the Settings header colour. Spacing, shape
 * and button styling come from file-private constants, and three previews each wrap a page builder
 * in the preview scaffold.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.corgikit.ui.stateless.header.CompactHeaderCollapsedTitle
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenDefaults
import com.weather.corgikit.ui.stateless.navbar.NavBar
import com.weather.corgikit.ui.stateless.navbar.NavBarData
import com.weather.corgikit.ui.stateless.navbar.NavBarRegion
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Shared shell for full-screen Settings detail routes.
 *
 * Renders a pinned navigation band (NavBar widget row with a back button and a collapsed title),
 * then the rounded content sheet, which scrolls vertically when [scrollable] is true.
 *
 * @param data Title and test tag.
 * @param navBar Back affordance wiring for the widget-based header row.
 * @param content Route-specific rows rendered inside the content sheet.
 */
@Composable
fun SettingsDetailScreen(
    data: SettingsDetailScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
    scrollable: Boolean = true,
    contentTopPadding: Dp = ContentTopPadding,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The header band sits outside the sheet's scroll modifier, so it stays fixed while only the
    // sheet scrolls. The outer whale4 background shows through behind the sheet's rounded top
    // corners.
    Column(
        modifier = testTagId(modifier.fillMaxSize().background(appColors.whale4), data.testTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The NavBar's own padding (16 dp top, 8 dp bottom) spaces the row. The separate 4 dp
        // bottomPadding is handed to NavBarRegion on top of that.
        NavBarRegion(
            navBar = {
                NavBar(
                    data = NavBarData(
                        leftWidget = { SettingsBackButton(navBar) },
                        centerWidget = {
                            CompactHeaderCollapsedTitle(
                                title = data.title,
                                contentColor = SettingsDetailDefaults.HeaderContentColor,
                            )
                        },
                        shouldCenter = true,
                    ),
                    modifier = Modifier.padding(
                        top = NavBarTopPadding,
                        bottom = NavBarBottomPadding,
                    ),
                )
            },
            modifier = testTagId(Modifier.fillMaxWidth(), "settingsNavBar"),
            backgroundColor = appColors.whale4,
            bottomPadding = NavBarContentBottomPadding,
        )

        // When scrollable is false, the sheet gets a plain Modifier, so content taller than the
        // screen is not scrolled. The safe-area spacer at the bottom is also skipped, which leaves
        // inset clearance to the content.
        val scrollModifier =
            if (scrollable) {
                // rememberScrollState keeps the scroll position across recompositions of this
                // screen.
                Modifier.verticalScroll(rememberScrollState())
            } else {
                Modifier
            }
        // Modifier order matters here. Clipping comes before background, so the dove fill takes
        // the rounded top corners. Scrolling is applied last, so rows move inside the clipped
        // sheet rather than moving the sheet itself.
        Column(
            modifier =
                testTagId(
                    Modifier
                        .fillMaxSize()
                        .clip(ContentSheetShape)
                        .background(appColors.dove)
                        .then(scrollModifier),
                    "settingsContentSheet",
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Extra breathing room below the header band and above the first row chrome.
            Spacer(Modifier.height(contentTopPadding))
            // Caller rows run in this sheet's ColumnScope, directly after the contentTopPadding
            // spacer (24 dp unless overridden).
            content()
            // The trailing spacer is the bottom safe-area inset plus ContentBottomPadding. For
            // example, a 34 dp inset yields 34 dp plus that padding, so the last row can scroll
            // clear of the system gesture area.
            if (scrollable) {
                // Clear system nav gesture insets inside the scrollable sheet.
                Spacer(
                    Modifier.height(
                        LocalSafeAreas.current.bottom + SettingsDetailDefaults.ContentBottomPadding,
                    ),
                )
            }
        }
    }
}

/**
 * Public so other Settings headers can reuse it. The description and tap handler come from
 * SettingsNavBarData, while colours and the 16 dp icon size are fixed here.
 */
@Composable
fun SettingsBackButton(data: SettingsNavBarData, modifier: Modifier = Modifier) {
    BackButton(
        contentDescription = data.backContentDescription,
        onTap = data.onBackTap,
        modifier = modifier,
        contentColor = SettingsDetailDefaults.HeaderContentColor,
        containerColor = BackButtonContainer,
        iconSize = BackButtonIconSize,
    )
}

/**
 * Only the top corners are rounded, using the home screen's content radius, so the sheet's bottom
 * edge stays square against the screen edge.
 */
private val ContentSheetShape: RoundedCornerShape =
    RoundedCornerShape(
        topStart = HomeScreenDefaults.ContentCornerRadius,
        topEnd = HomeScreenDefaults.ContentCornerRadius,
    )

/**
 * Taken from LightColors directly rather than from appColors, unlike the screen backgrounds above.
 */
private val BackButtonContainer: Color = LightColors.whale15
private val BackButtonIconSize: Dp = 16.dp

private val ContentTopPadding: Dp = 24.dp
private val NavBarTopPadding: Dp = 16.dp
private val NavBarBottomPadding: Dp = 8.dp
private val NavBarContentBottomPadding: Dp = 4.dp

@ScreenClasses
@Composable
fun SettingsDetailScreenPreview() {
    // Each preview is annotated with ScreenClasses and renders its page inside
    // StatelessPreviewScaffold.
    StatelessPreviewScaffold { previewFullTitlePage() }
}

@ScreenClasses
@Composable
fun SettingsDetailScreenLongTitlePreview() {
    StatelessPreviewScaffold { previewLongTitlePage() }
}

@ScreenClasses
@Composable
fun SettingsDetailScreenFixedPreview() {
    // Unlike the two previews above, this one renders previewFixedLayoutPage.
    StatelessPreviewScaffold { previewFixedLayoutPage() }
}

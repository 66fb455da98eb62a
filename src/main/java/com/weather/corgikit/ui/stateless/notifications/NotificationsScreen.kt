/*
 * Builds a notifications screen: a compact header over a colored backdrop, followed by a tab shelf
 * and a horizontal pager of tab contents, all laid out by SimpleScreen with a HomeScreenState. The
 * selected index comes from the data and is clamped once, then shared by the shelf and the pager.
 * The pager scrolls to that index when it changes, and it reports pages settled by a swipe back
 * through onTabSelected, so the caller owns the selection. Previews render the screen with two
 * stub tabs, with different HomeScreenState values and with a single tab.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.SubtabShelf
import com.weather.corgikit.ui.stateless.components.SubtabShelfTab
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreen
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun NotificationsScreen(
    data: NotificationsScreenData,
    navBar: @Composable (@Composable () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    state: HomeScreenState = rememberHomeScreenState(),
    backgroundColor: Color = appColors.dove,
    headerBackgroundColor: Color = appColors.whale4,
    titleColor: Color = LightColors.pureWhite,
) {
    // Keeps the index valid for both the shelf and the pager: with 3 tabs, 5 becomes 2 and -1
    // becomes 0. With no tabs the upper bound -1 is raised to 0, so the range is 0..0 and coerceIn
    // does not throw on an inverted range.
    val safeSelectedTabIndex = data.selectedTabIndex.coerceIn(0, (data.tabs.size - 1).coerceAtLeast(0))
    // SimpleScreen calls the header lambda with the current collapse offset in pixels, and this
    // passes it straight to CompactAnimatedHeader along with the navBar wrapper.
    val screenData = HomeScreenData(
        header = { collapseOffsetPx ->
            CompactAnimatedHeader(
                data = CompactHeaderData(
                    title = data.title,
                    titleVerticalPadding = NotificationsScreenDefaults.TitleVerticalPadding,
                    titleStyleOverride = AppTheme.typography.header,
                    contentColor = titleColor,
                ),
                collapseOffsetPx = collapseOffsetPx,
                navBar = navBar,
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SubtabShelf(
                    tabs = data.tabs.map {
                        // Only the label and test tag go to the shelf, while each tab's content
                        // stays with the pager.
                        SubtabShelfTab(label = it.label, testTag = it.testTag)
                    }.toImmutableList(),
                    selectedIndex = safeSelectedTabIndex,
                    onTabSelected = data.onTabSelected,
                )
                // Takes the height left under the shelf through weight(1f).
                NotificationsTabPager(
                    tabs = data.tabs,
                    selectedIndex = safeSelectedTabIndex,
                    onTabSelected = data.onTabSelected,
                    modifier = Modifier.weight(1f),
                )
            }
        },
    )

    // The header slot passed here is only a filled Box in headerBackgroundColor, which sits behind
    // the header lambda from screenData.
    SimpleScreen(
        data = screenData,
        modifier = modifier,
        state = state,
        header = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(headerBackgroundColor)
                    .testTagId("notificationsHeaderBackground"),
            )
        },
        contentOverlap = NotificationsScreenDefaults.ContentOverlap,
        pageBackground = backgroundColor,
    )
}

@Composable
private fun NotificationsTabPager(
    tabs: ImmutableList<NotificationsTab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no tabs the pager and its state are never created, so tabs[page] is never read on an
    // empty list.
    if (tabs.isEmpty()) return

    // initialPage applies only when the remembered state is first created, so later changes to
    // selectedIndex are handled by the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedIndex,
        pageCount = { tabs.size },
    )

    // This effect restarts whenever selectedIndex changes, for example after a shelf tap from 0 to
    // 1, and it animates only if the pager is not already on that page.
    LaunchedEffect(pagerState, selectedIndex) {
        if (pagerState.currentPage != selectedIndex) {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }

    // A page settled by a swipe is reported as the selection, so the shelf follows the pager. A
    // scroll to the selected page settles on that index and reports nothing.
    val currentSelectedIndex by rememberUpdatedState(selectedIndex)
    // rememberUpdatedState lets the collector below, which is keyed only on pagerState, read the
    // latest index and callback without restarting.
    val currentOnTabSelected by rememberUpdatedState(onTabSelected)
    LaunchedEffect(pagerState) {
        // Its first emission is the initial page, which equals selectedIndex, so nothing is
        // reported. A swipe from page 0 to page 1 while 0 is selected emits 1 and calls
        // onTabSelected(1).
        snapshotFlow { pagerState.settledPage }.collect { page ->
            if (page != currentSelectedIndex) currentOnTabSelected(page)
        }
    }

    // beyondViewportPageCount = 1 keeps one page on each side composed, so the next tab's content
    // already exists when a swipe begins.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth()
            .testTagId("notificationTabPager"),
        beyondViewportPageCount = 1,
        verticalAlignment = Alignment.Top,
    ) { page ->
        tabs[page].content()
    }
}

@ScreenClasses
@Composable
fun NotificationsScreenLatestPreview() {
    StatelessPreviewScaffold {
        // navBar receives the header's nav content and just invokes it with no wrapping.
        NotificationsScreen(
            data = previewScreenData(selectedTabIndex = 0),
            navBar = { it() },
        )
    }
}

@ScreenClasses
@Composable
fun NotificationsScreenManagePreview() {
    StatelessPreviewScaffold {
        NotificationsScreen(
            data = previewScreenData(selectedTabIndex = 1),
            navBar = { it() },
        )
    }
}

/**
 * Passes 1f to rememberHomeScreenState in place of the default state.
 */
@ScreenClasses
@Composable
fun NotificationsScreenCollapsedPreview() {
    StatelessPreviewScaffold {
        NotificationsScreen(
            data = previewScreenData(),
            navBar = { it() },
            state = rememberHomeScreenState(1f),
        )
    }
}

@ScreenClasses
@Composable
fun NotificationsScreenMidCollapsePreview() {
    StatelessPreviewScaffold {
        NotificationsScreen(
            data = previewScreenData(),
            navBar = { it() },
            state = rememberHomeScreenState(0.5f),
        )
    }
}

@ScreenClasses
@Composable
fun NotificationsScreenPermissionPromptPreview() {
    StatelessPreviewScaffold {
        NotificationsScreen(
            data = previewScreenData(),
            navBar = { it() },
        )
    }
}

@ScreenClasses
@Composable
fun NotificationsScreenSingleTabPreview() {
    StatelessPreviewScaffold {
        // One tab gives the shelf a single entry and the pager a single page, and index 0 is the
        // only valid selection.
        NotificationsScreen(
            data = NotificationsScreenData("Notifications", persistentListOf(previewTabs().first()), 0),
            navBar = { it() },
        )
    }
}

internal fun previewScreenData(selectedTabIndex: Int = 0): NotificationsScreenData =
    NotificationsScreenData("Notifications", previewTabs(), selectedTabIndex)

/**
 * Each stub tab's content is an empty full-size Box, so only the shelf labels and the test tags
 * differ between the two tabs.
 */
internal fun previewTabs(): ImmutableList<NotificationsTab> = persistentListOf(
    NotificationsTab("Latest", "latestTab") { Box(Modifier.fillMaxSize()) },
    NotificationsTab("Manage", "manageTab") { Box(Modifier.fillMaxSize()) },
)

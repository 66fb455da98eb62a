/*
 * Shows the sub-tabs as pages of a horizontal pager, with one pull-to-refresh gesture wrapped
 * around the whole pager. The constructor lists (tabs, headers, scrim colours and background-image
 * flags) are all read by page number. Invoking the object builds the pager, and each page pulls
 * its tab, header, scrim colour and scroll offset by its index. Scroll offsets live in a map the
 * caller owns, so they outlast the page's composition. Each page publishes these values through
 * composition locals and then draws its background and content.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.view.LocalHeader
import com.weather.corgikit.view.LocalHeaderTitle
import com.weather.corgikit.view.LocalHourlyIMHeaderNode
import com.weather.corgikit.view.LocalScrollOffset
import com.weather.corgikit.view.LocalTitleHeaderDimensions
import com.weather.corgikit.view.TitleHeaderDisplayState
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag

/**
 * The per-page lists are expected to line up by index; headers and scrim colours may be shorter,
 * falling back to a null header or whale4.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class TabsWithContentPager(
    val isRefreshing: Boolean,
    val pullToRefreshState: PullToRefreshState,
    val onRefreshChanged: (Boolean) -> Unit,
    private val pagerState: PagerState,
    val tabs: List<SubTab>,
    val headers: List<SduiNodeDefinition?>,
    val logger: Logger,
    private val scrollOffsetMap: SnapshotStateMap<Int, MutableFloatState>,
    val pageScrimColors: List<Color>,
    val tabHasBackgroundImage: List<Boolean>,
    val isSubAdNav: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Keyed on the callback so pullToRefresh gets the same lambda across recompositions; this
        // path only ever reports true, and the indicator follows the isRefreshing value passed in.
        val onRefresh = remember(onRefreshChanged) {
            { onRefreshChanged(true) }
        }

        val modifier = Modifier
            .fillMaxSize()
        // Applied to the pager itself, so the refresh gesture works on every page rather than
        // inside each page's content.
        val modifierRef = modifier.pullToRefresh(
            isRefreshing = isRefreshing,
            state = pullToRefreshState,
            onRefresh = onRefresh,
        )

        // One extra page on each side of the visible one stays composed, so a neighbour is already
        // built when a swipe starts.
        HorizontalPager(
            state = pagerState,
            modifier = modifierRef,
            beyondViewportPageCount = 1,
        ) {
            renderTabPage(
                it
            )
        }
    }

    @Composable
    private fun renderTabPage(page: Int) {
        // An index past the end of tabs gives a null tab, and the contentNode check below then
        // draws nothing for that page.
        val tab = tabs.getOrNull(page)
        val header = headers.getOrNull(page)
        val headerTitle = tab?.headerTitle

        val contentNode = tab?.content
        if (contentNode != null) {
            // Scroll offsets are kept per page so they survive leaving the composition
            val scrollState = remember(page) {
                scrollOffsetMap.getOrPut(page) {
                    mutableFloatStateOf(0f)
                }
            }

            // Track if this page is the pager's current page
            val isCurrentPageVisible = page == pagerState.currentPage
            // This flag is set only from the effect below, after composition.
            val isVisibilityTrackingEnabled = remember { mutableStateOf(false) }

            // LocalNewArchIsCurrentPageVisible lags one composition behind
            // LocalIsCurrentPagerPage, which is computed directly. For example, on a swipe from
            // page 0 to 1, page 1 sees the current-page flag at once and the visibility flag only
            // after this effect runs.
            LaunchedEffect(isCurrentPageVisible) {
                isVisibilityTrackingEnabled.value = isCurrentPageVisible
            }
            var modifier = Modifier
                .fillMaxSize()

            // A title that turns into an empty tag gets no test tag.
            val tabName = tab.title.toTestTag().takeIf { it.isNotEmpty() }
            if (tabName != null) {
                // Keeps the untagged modifier when testTagId returns null.
                modifier = modifier.testTagId(tabName) ?: modifier
            }
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopCenter
            ) {
                val logTag = LoggingMetaTags.module
                // Checks first that some adapter accepts debug output, so the message string is
                // built only when it will actually be logged.
                val anyEnabled = logger.adapters.any { adapter ->
                    adapter.filter.d("NewDynamicExperience", logTag)
                }
                if (anyEnabled) {
                    val headerName = header?._name ?: "null"
                    val contentName = contentNode._name
                    val message = buildString {
                        append("Rendering content for tab ")
                        append(page)
                        append(": ")
                        append(tab.title)
                        append(", headerTitle=")
                        append(headerTitle)
                        append(", header=")
                        append(headerName)
                        append(", content=")
                        append(contentName)
                        append(", content=")
                        append(contentNode)
                    }
                    // Each adapter is checked again, so only the ones whose filter passes receive
                    // the message.
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("NewDynamicExperience", logTag)) {
                            adapter.d("NewDynamicExperience", logTag.distinct(), message)
                        }
                    }
                }
                // Yields the header only when it is an HourlyIMHeaderModuleAdapter, and null for a
                // null header or any other type.
                val hourlyHeaderAdapter =
                    header.takeIf { it is HourlyIMHeaderModuleAdapter } as? HourlyIMHeaderModuleAdapter
                // With three scrim colours, page 4 fails this check and gets whale4.
                val pageScrimColor = if (page >= 0 && page < pageScrimColors.size) {
                    pageScrimColors[page]
                } else {
                    appColors.whale4
                }
                CompositionLocalProvider(
                    LocalScrollOffset provides scrollState,
                    // Hourly headers are provided through their own local instead
                    LocalHeader provides if (hourlyHeaderAdapter != null) null else header,
                    LocalHourlyIMHeaderNode provides hourlyHeaderAdapter,
                    LocalHeaderTitle provides headerTitle,
                    LocalTitleHeaderDimensions provides remember {
                        mutableStateOf(
                            TitleHeaderDisplayState()
                        )
                    },
                    LocalIsCurrentPagerPage provides (page == pagerState.currentPage),
                    LocalNewArchIsCurrentPageVisible provides isVisibilityTrackingEnabled.value,
                    LocalPageScrimColor provides pageScrimColor,
                    LocalCurrentSubTabId provides tab.id,
                ) {
                    // Receives the full background-image list plus the page index rather than a
                    // single flag.
                    TabBackgroundContent(
                        tabHasBackgroundImage = tabHasBackgroundImage,
                        page = page,
                        header = header,
                        isSubAdNav = isSubAdNav,
                        content = contentNode,
                    )
                }
            }
        }
    }
}

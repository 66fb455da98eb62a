package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeader
import com.weather.corgikit.ui.stateless.navbar.LocalNavBarChrome
import com.weather.corgikit.ui.stateless.navbar.NavBarChrome
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshContainer
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshIndicator
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshProgress
import com.weather.corgikit.ui.stateless.pulltorefresh.pullStretch
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlin.math.max
import kotlin.math.roundToInt

/** Shared content-sheet shape: rounded at the top, square at the bottom. */
private val ContentSheetShape = RoundedCornerShape(
    topStart = HomeScreenDefaults.ContentCornerRadius,
    topEnd = HomeScreenDefaults.ContentCornerRadius,
)

internal val PreviewNavBarVerticalPadding = 8.dp

/**
 * Stateless home-screen shell — header, pull-to-refresh layer, and a rounded content sheet.
 *
 * Layer order, back to front:
 * 1. **Header** — optional [headerBackground] (stretched by the pull via [pullStretch]) and
 *    [HomeScreenData.header], translated by the current collapse offset.
 * 2. **Pull-to-refresh indicator** — pinned to the top, below the top inset.
 * 3. **Content sheet** — rounded background placed below the header, overlapping it by
 *    [contentOverlap], never rising above the collapse floor.
 * 4. **Sticky ad** — optional, aligned to the bottom above the bottom safe area.
 *
 * @param data entire-screen payload — header, content, pull-to-refresh config.
 * @param modifier modifier for the root container.
 * @param state scroll/collapse coordination; defaults to [rememberHomeScreenState].
 * @param headerBackground optional composable drawn behind the header. Pass `null` to omit.
 * @param stickyAd optional composable rendered in a sticky bottom ad container. Pass `null` to omit.
 * @param contentOverlap amount the content sheet overlaps the header.
 * @param noHeaderCollapseFloor distance below the top inset that the content sheet never rises above.
 * @param pageBackground color of the rounded content sheet.
 * @param indicatorColor color of the pull-to-refresh indicator.
 */
@Composable
@Suppress("LongParameterList")
fun HomeScreen(
    data: HomeScreenData,
    modifier: Modifier = Modifier,
    state: HomeScreenState = rememberHomeScreenState(),
    headerBackground: (@Composable () -> Unit)? = null,
    stickyAd: (@Composable () -> Unit)? = null,
    contentOverlap: Dp = HomeScreenDefaults.ContentOverlap,
    noHeaderCollapseFloor: Dp = HomeScreenDefaults.NoHeaderCollapseFloor,
    pageBackground: Color = getAppColors().pageBackground,
    indicatorColor: Color = LightColors.pureWhite,
) {
    val density = LocalDensity.current
    val safeAreas = LocalSafeAreas.current

    // Measured header height; the content sheet starts below it.
    var headerHeightPx by remember { mutableFloatStateOf(0f) }
    // Nav bar height reported through the nav bar chrome.
    var navBarHeightPx by remember { mutableFloatStateOf(0f) }
    // Sticky-ad height, added to the content's bottom safe area.
    var stickyAdHeightPx by remember { mutableFloatStateOf(0f) }

    // This is a stable instance per state, so the header receives the same argument on every
    // recomposition and reads the offset only when it calls it.
    val collapseOffsetProvider = remember(state) { { state.collapseOffsetPx } }

    val contentOverlapPx = with(density) { contentOverlap.toPx() }
    // A nav bar taller than the system top inset pushes the floor and the indicator down by its
    // height.
    val topInsetPx = max(navBarHeightPx, with(density) { safeAreas.top.toPx() })
    // The floor is measured from the top of the screen: the configured floor plus whichever top
    // inset is larger.
    val collapseFloorPx = with(density) { noHeaderCollapseFloor.toPx() } + topInsetPx

    val navBarScrimTravelPx =
        with(density) { HomeScreenDefaults.NavBarScrimTravel.toPx() }

    // The lambdas read the state when invoked rather than at composition. The scrim value is the
    // collapsed distance over the travel, for example 60 / 120 = 0.5, and it is not clamped here.
    // The last lambda feeds navBarHeightPx, which changes topInsetPx.
    val navBarChrome = remember(state, navBarScrimTravelPx) {
        NavBarChrome(
            { -state.collapseOffsetPx / navBarScrimTravelPx },
            { -state.collapseOffsetPx },
            { navBarHeightPx = it },
        )
    }

    // How far the header can collapse before the sheet reaches the collapse floor.
    val collapseDistancePx = headerHeightPx - contentOverlapPx - collapseFloorPx
    // The distance is reported only after the composition commits, so the state sees values from
    // the applied frame. Before the header is measured, headerHeightPx is 0 and the distance is
    // negative. With a 600 px header, 24 px overlap and 96 px floor, it is 480.
    SideEffect {
        state.updateCollapseDistance(collapseDistancePx)
    }

    // The header, content and nav bar read the collapse state and chrome from these locals.
    CompositionLocalProvider(
        LocalHomeScreenState provides state,
        LocalNavBarChrome provides navBarChrome,
    ) {
        // Outer layer — owns pull-to-refresh gestures.
        PullToRefreshContainer(
            data.isRefreshing,
            data.onRefresh,
            data.refreshLabel,
            modifier.fillMaxSize(),
            data.pullToRefreshEnabled,
        ) { pull ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(state.nestedScrollConnection)
                    .testTagId("homeScreenScrollContainer"),
            ) {
                // Header with optional background behind; rides the collapse offset.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { headerHeightPx = it.height.toFloat() }
                        .graphicsLayer { translationY = state.collapseOffsetPx }
                        .testTagId("homeScreenHeader"),
                ) {
                    // The background matches the header's size without adding to the measured
                    // header height, and only it stretches with the pull.
                    headerBackground?.let { background ->
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .pullStretch(pull)
                                .testTagId("homeScreenHeaderBackground"),
                        ) { background() }
                    }
                    // The header itself is not stretched; it only moves with the collapse offset
                    // through the parent's graphicsLayer.
                    data.header(collapseOffsetProvider)
                }

                // Without pull-to-refresh, the indicator is not composed at all.
                if (data.pullToRefreshEnabled) {
                    RefreshIndicatorLayer(
                        pull,
                        data.isRefreshing,
                        data.lastUpdatedLabel,
                        indicatorColor,
                        HomeScreenDefaults.IndicatorTopSpacing + with(density) { topInsetPx.toDp() },
                    )
                }

                // Content sheet — placed below the header, following collapse and pull, clamped
                // to the collapse floor; its height shrinks so it ends at the viewport bottom.
                Box(
                    modifier = Modifier
                        .offset {
                            // The sheet top follows the header's bottom edge minus the overlap,
                            // moved by the collapse offset, which is negative when collapsed. With
                            // a 600 px header, 24 px overlap and a -400 offset, the top is 176 px
                            // before the pull translation is added and the floor clamp applied.
                            val sheetTopPx = state.collapseOffsetPx + (headerHeightPx - contentOverlapPx)
                            IntOffset(
                                0,
                                (pull.contentTranslationY() + sheetTopPx).roundToInt()
                                    .coerceAtLeast(collapseFloorPx.roundToInt()),
                            )
                        }
                        .layout { measurable, constraints ->
                            val sheetHeight =
                                (constraints.maxHeight - collapseFloorPx.roundToInt()).coerceAtLeast(0)
                            // The sheet is always measured at exactly viewport height minus the
                            // collapse floor, so when it sits on the floor its bottom meets the
                            // viewport bottom. For example, 2000 − 96 gives 1904 px. The coercion
                            // keeps the height at zero when the viewport is shorter than the
                            // floor.
                            val placeable = measurable.measure(
                                constraints.copy(minHeight = sheetHeight, maxHeight = sheetHeight),
                            )
                            // Placement is at the origin because the preceding offset modifier
                            // moves the sheet during placement. Collapse and pull changes
                            // therefore reposition it without remeasuring.
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, 0)
                            }
                        }
                        .fillMaxWidth()
                        .background(pageBackground, ContentSheetShape)
                        .clip(ContentSheetShape)
                        .testTagId("homeScreenContentSheet"),
                ) {
                    // Top inset is already consumed by the header; the bottom leaves room for
                    // the sticky ad.
                    CompositionLocalProvider(
                        LocalSafeAreas provides safeAreas.copy(
                            top = 0.dp,
                            bottom = with(density) { (if (stickyAd != null) stickyAdHeightPx else 0f).toDp() } + safeAreas.bottom,
                        ),
                    ) {
                        // The content sees a zero top inset and a bottom inset covering the sticky
                        // ad plus the system bottom. When there is no ad, the ad height counts as
                        // 0.
                        data.content()
                    }
                }

                // Sticky ad container lifted above the bottom safe area.
                stickyAd?.let { ad ->
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(bottom = safeAreas.bottom)
                            .testTagId("homeScreenStickyAdContainer"),
                    ) {
                        // The ad height is measured inside the bottom padding, so the content's
                        // bottom inset adds the ad height and safeAreas.bottom exactly once.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged { stickyAdHeightPx = it.height.toFloat() }
                                .testTagId("homeScreenStickyAd"),
                        ) {
                            // The outer box already pads by the bottom safe area, so the ad must
                            // not apply it again.
                            CompositionLocalProvider(
                                LocalSafeAreas provides safeAreas.copy(bottom = 0.dp),
                            ) {
                                ad()
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun BoxScope.RefreshIndicatorLayer(
    pull: PullToRefreshProgress,
    refreshing: Boolean,
    label: String?,
    color: Color,
    topPadding: Dp,
) {
    // The indicator shows its active state while refreshing, and also once the pull reaches full
    // distance before release.
    PullToRefreshIndicator(
        refreshing || pull.fraction() >= 1f,
        Modifier
            .align(Alignment.TopCenter)
            .padding(top = topPadding),
        label,
        color,
    )
}

// region Previews

@ScreenClasses
@Composable
@Suppress("ComposableLambdaParameterNaming")
fun HomeScreenCollapsedPreview() {
    StatelessPreviewScaffold {
        // Negative starting offsets show the header partly or fully collapsed.
        HomeScreen(
            data = previewCurrentConditionsData(
                alert = true,
                isRefreshing = false,
            ),
            state = rememberHomeScreenState(-800f),
        )
    }
}

@ScreenClasses
@Composable
@Suppress("ComposableLambdaParameterNaming")
fun HomeScreenExpandedPreview() {
    StatelessPreviewScaffold {
        HomeScreen(
            data = previewCurrentConditionsData(
                alert = true,
                isRefreshing = false,
            ),
            state = rememberHomeScreenState(0f),
        )
    }
}

@ScreenClasses
@Composable
@Suppress("ComposableLambdaParameterNaming")
fun HomeScreenMidCollapsePreview() {
    StatelessPreviewScaffold {
        HomeScreen(
            data = previewCurrentConditionsData(
                alert = false,
                isRefreshing = false,
            ),
            state = rememberHomeScreenState(-400f),
        )
    }
}

@ScreenClasses
@Composable
@Suppress("ComposableLambdaParameterNaming")
fun HomeScreenRefreshingPreview() {
    StatelessPreviewScaffold {
        HomeScreen(
            data = previewCurrentConditionsData(
                alert = true,
                isRefreshing = true,
            ),
            state = rememberHomeScreenState(),
        )
    }
}

@ScreenClasses
@Composable
fun HomeScreenWithStickyAdPreview() {
    StatelessPreviewScaffold {
        HomeScreen(
            data = previewCurrentConditionsData(
                alert = true,
                isRefreshing = false,
            ),
            state = rememberHomeScreenState(),
            stickyAd = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color.Red),
                    contentAlignment = Alignment.Center,
                ) {
                    BasicText("Sticky Ad Placeholder")
                }
            },
        )
    }
}

/**
 * The header lambda ignores the collapse offset provider, so preview headers do not react to
 * collapse.
 */
internal fun previewCurrentConditionsData(
    alert: Boolean = false,
    isRefreshing: Boolean = false,
): HomeScreenData = HomeScreenData(
    header = { _ ->
        CurrentConditionsHeader(
            previewConditions(alert),
            navBar = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = PreviewNavBarVerticalPadding),
                )
            },
        )
    },
    content = {},
    isRefreshing = isRefreshing,
    lastUpdatedLabel = "Updated 3 minutes ago",
    refreshLabel = "Refresh",
)

// endregion

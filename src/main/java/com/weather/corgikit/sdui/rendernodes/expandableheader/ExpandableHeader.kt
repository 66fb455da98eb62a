package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.LocalPullToRefreshScrollConnection
import com.weather.corgikit.view.LocalPullToRefreshState
import com.weather.corgikit.view.PullToRefreshViewModel
import com.weather.util.logging.Logger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import kotlin.math.roundToInt

private const val TAG = "ExpandableHeader"

/**
 * A page whose [header] collapses as its [body] scrolls up and expands again once the body is
 * scrolled back to its top. [stickyHeader] (the nav bar) stays drawn over the top, [stickyTabs]
 * (the sub-tab bar) follows the header's lower edge and stays once the header is collapsed, and
 * [stickyFooter] (the sticky ad) is pinned to the bottom. Pulling the body further down while the
 * header is fully expanded runs [onRefresh] once the pull passes the refresh indicator's distance.
 *
 * The header's offset, progress and state are provided through [LocalExpandableHeader], and the
 * scroll connection through LocalPullToRefreshScrollConnection, which the module lists attach to
 * their nested scroll. The [ExpandableHeaderViewModel] of the page gets the connection, so that
 * its expandHeader() brings the header back.
 */
@Composable
fun ExpandableHeader(
    header: @Composable (Modifier) -> Unit,
    stickyHeader: @Composable (Modifier) -> Unit,
    stickyTabs: @Composable (Modifier) -> Unit,
    body: @Composable (Modifier) -> Unit,
    stickyFooter: @Composable (Modifier) -> Unit = {},
    onRefresh: () -> Unit = {},
    logger: Logger = koinInject(),
) {
    val headerViewModel: ExpandableHeaderViewModel = koinViewModel()
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val refreshDistancePx = with(LocalDensity.current) { LocalPullToRefreshState.current.offset.toPx() }
    val scrollConnection = remember {
        CollapsingHeaderScrollConnection {
            logger.d(TAG, LoggingMetaTags.module) { "pull to refresh" }
            currentOnRefresh()
        }
    }
    scrollConnection.refreshDistance = refreshDistancePx
    val pullToRefresh = remember(scrollConnection) {
        PullToRefreshViewModel(currentProgressProvider = { scrollConnection.pullProgress })
    }

    DisposableEffect(headerViewModel, scrollConnection) {
        headerViewModel.scrollConnection = scrollConnection
        onDispose {
            if (headerViewModel.scrollConnection === scrollConnection) headerViewModel.scrollConnection = null
        }
    }

    val headerState = remember(scrollConnection) {
        ExpandableHeaderState(
            offsetProvider = { scrollConnection.offset },
            progressProvider = { scrollConnection.progress },
            stateProvider = { scrollConnection.state },
        )
    }

    CompositionLocalProvider(
        LocalExpandableHeader provides headerState,
        LocalPullToRefreshScrollConnection provides scrollConnection,
        LocalPullToRefreshState provides pullToRefresh,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollConnection),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The header keeps its full measured height but is laid out shortened by the
                // offset and shifted up by it, so the tabs and the body move up with it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipToBounds()
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            scrollConnection.updateCollapseDistance(
                                HeaderAnchors(collapsed = -placeable.height.toFloat(), expanded = 0f),
                                0f,
                            )
                            val offset = scrollConnection.offset.roundToInt()
                            val height = (placeable.height + offset).coerceAtLeast(0)
                            layout(placeable.width, height) {
                                placeable.place(0, offset)
                            }
                        },
                ) {
                    header(Modifier)
                }
                stickyTabs(Modifier.fillMaxWidth())
                body(Modifier.weight(1f))
            }
            stickyHeader(Modifier.align(Alignment.TopCenter))
            stickyFooter(Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Moves the header between its anchors: an upward scroll first collapses the header, a downward
 * scroll left over by the body (the body is at its top) expands it. What is left over once the
 * header is fully expanded is the pull of pull-to-refresh; releasing past [refreshDistance] runs
 * [onRefresh].
 */
internal class CollapsingHeaderScrollConnection(
    private val onRefresh: () -> Unit,
) : ExpandableHeaderScrollConnection() {
    private var collapsed by mutableFloatStateOf(0f)
    private var pull by mutableFloatStateOf(0f)
    var refreshDistance: Float = 1f
    var offset by mutableFloatStateOf(0f)
        private set

    val progress: Float get() = if (collapsed == 0f) 1f else 1f - offset / collapsed
    val state: HeaderState get() = if (offset >= 0f) HeaderState.Expanded else HeaderState.Collapsed
    val pullProgress: Float get() = if (refreshDistance <= 0f) 0f else pull / refreshDistance

    override fun updateOffset(delta: Float) {
        offset = (offset + delta).coerceIn(collapsed, 0f)
    }

    override fun updateCollapseDistance(headerInfo: HeaderAnchors, minimumDistancePx: Float) {
        val distance = maxOf(headerInfo.expanded - headerInfo.collapsed, minimumDistancePx)
        if (collapsed != -distance) {
            collapsed = -distance
            offset = offset.coerceIn(collapsed, 0f)
        }
    }

    override fun expand() {
        offset = 0f
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y < 0f) {
            // Scrolling up: give back a pending pull first, then collapse the header.
            if (pull > 0f) {
                val used = maxOf(available.y, -pull)
                pull += used
                return Offset(0f, used)
            }
            val before = offset
            updateOffset(available.y)
            return Offset(0f, offset - before)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (available.y > 0f) {
            val before = offset
            updateOffset(available.y)
            val used = offset - before
            val left = available.y - used
            if (left > 0f && offset >= 0f && source == NestedScrollSource.UserInput) {
                pull += left / 2f
                return Offset(0f, available.y)
            }
            return Offset(0f, used)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (pull > 0f) {
            if (pull >= refreshDistance) onRefresh()
            pull = 0f
        }
        return Velocity.Zero
    }
}

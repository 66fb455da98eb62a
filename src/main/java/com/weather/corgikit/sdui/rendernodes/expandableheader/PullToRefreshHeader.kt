/*
 * Draws a pull-to-refresh header around page content and picks one of three layouts from
 * experiment settings supplied through composition locals. The animated layouts stack two layers.
 * The first is a page layer: an indicator scaled by `Scale` and the content shifted down by the
 * pull. The second is a layer holding the `PullToRefresh` banner. Pull distance is the shared
 * state's progress times its offset in pixels. It is read inside lambdas, so `offset` and
 * `graphicsLayer` blocks pick up new values during placement or drawing.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.weather.corgikit.experiments.CombinedTopNavExperimentLocal
import com.weather.corgikit.sdui.designlib.header.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.header.elements.PullToRefresh
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopNavBarHeight
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalPullToRefreshColorScheme
import com.weather.corgikit.view.LocalPullToRefreshIndicatorTopOffset
import com.weather.corgikit.view.LocalPullToRefreshOffsetHandledByParent
import com.weather.corgikit.view.LocalPullToRefreshState
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.view.PullToRefreshColorScheme
import com.weather.experiments.MainExperimentLocal

@Composable
fun PullToRefreshHeader(
    modifier: Modifier = Modifier,
    scale: Float = 0.25f,
    experimentEnabled: Boolean = true,
    indicator: @Composable BoxScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // With the flag off, nothing moves and no banner is drawn; the indicator and content are just
    // stacked.
    if (!experimentEnabled) {
        SimplePullToRefreshHeader(modifier, indicator, content)
        return
    }
    val experiment = LocalTopNavColumnExperiment.current
    // `collectAsState` subscribes to the control flag, so a later change recomposes and can switch
    // between the control and simple layouts.
    val buildConfig = experiment.isControlEnabled.collectAsState()
    // These experiment types always get the top-nav layout, whatever the control flag says.
    if (experiment is MainExperimentLocal || experiment is CombinedTopNavExperimentLocal) {
        TopNavBarExperimentPullToRefreshHeader(
            modifier,
            scale,
            indicator,
            content,
        )
    } else {
        // A null flag counts as enabled, so the control layout is used until the flag reports
        // false.
        if (buildConfig.value ?: true) {
            ControlPullToRefreshHeader(modifier, scale, indicator, content)
        } else {
            SimplePullToRefreshHeader(modifier, indicator, content)
        }
    }
}

@Composable
private fun SimplePullToRefreshHeader(
    modifier: Modifier,
    indicator: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // The indicator is emitted first, so the content paints over it.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        indicator()
        content()
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ControlPullToRefreshHeader(
    modifier: Modifier,
    scale: Float,
    indicator: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val state = LocalPullToRefreshState.current
    val insets = LocalPageLayoutInfo.current
    val density = LocalDensity.current
    // `state.offset` is a Dp value; for example, 80.dp at density 2.75 becomes 220 px.
    val offsetPx = with(density) { state.offset.toPx() }
    // Pull distance in pixels, following the refresh progress
    val offset = remember(state, offsetPx) { { state.progress() * offsetPx } }
    // `toInt` truncates toward zero. For example, progress 0.5 with 221 px gives 110.5, which
    // becomes 110, so content and banner always shift by the same whole pixel count.
    val intOffset = remember(offset) { { offset().toInt() } }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Scrollable page layer; touch events are never consumed here
        PullToRefreshOffset(
            modifier = Modifier.pointerInteropFilter { false },
            offset = { 0 },
        ) {
            // Only this layout wraps the page in a scroll container; the top-nav layout uses a
            // plain full-height box.
            Box(
                Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart,
            ) {
                Scale(scale) {
                    indicator()
                }
                // The top padding keeps content below the status bar. The pull shift is applied in
                // `graphicsLayer`, so moving the content needs no new measure or layout.
                Box(
                    Modifier
                        .padding(top = insets.statusBarHeight)
                        .graphicsLayer { translationY = intOffset().toFloat() },
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }
        }
        val statusBarColorScheme = LocalPullToRefreshColorScheme.current
        // An exhaustive `when` on the enum means adding a new scheme value stops compilation until
        // it is mapped here.
        val pullToRefreshColorScheme = when (statusBarColorScheme) {
            PullToRefreshColorScheme.Light -> ColorScheme.Light
            PullToRefreshColorScheme.Dark -> ColorScheme.Dark
        }
        // The banner layer sits below the status bar insets and uses the same `intOffset` as the
        // content, so it slides down together with the page.
        PullToRefreshOffset(
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars),
            offset = intOffset,
        ) {
            // The last argument turns true once progress reaches 1f or more, meaning the pull has
            // passed the full offset.
            PullToRefresh(
                Modifier.align(Alignment.Center),
                LocalPullToRefreshState.current.getLastTimeRefreshText(),
                pullToRefreshColorScheme,
                state.progress() >= 1f,
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun TopNavBarExperimentPullToRefreshHeader(
    modifier: Modifier,
    scale: Float,
    indicator: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val state = LocalPullToRefreshState.current
    val isCurrentPage = LocalIsCurrentPagerPage.current
    val offsetHandledByParent = LocalPullToRefreshOffsetHandledByParent.current
    val localDensity = LocalDensity.current
    val offsetPx = with(localDensity) { state.offset.toPx() }
    // Content follows the pull only on the current page and when no parent moves it already
    val offset = remember(isCurrentPage, offsetHandledByParent, state, offsetPx) {
        {
            // For example, on a page that is not current, or when a parent already moves it, the
            // offset stays 0 at any progress.
            if (isCurrentPage && !offsetHandledByParent) {
                state.progress() * offsetPx
            } else {
                0f
            }
        }
    }
    val intOffset = remember(offset) { { offset().toInt() } }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Page layer; touch events are never consumed here
        PullToRefreshOffset(
            modifier = Modifier.pointerInteropFilter { false },
            offset = { 0 },
        ) {
            Box(Modifier.fillMaxHeight()) {
                Scale(scale) {
                    indicator()
                }
                // Unlike the control layout, no status-bar padding is added here.
                Box(Modifier.graphicsLayer { translationY = intOffset().toFloat() }) {
                    content()
                }
            }
        }

        val refreshTopOffset = LocalPullToRefreshIndicatorTopOffset.current
        val topNavHeight = LocalTopNavBarHeight.current
        // An explicit indicator offset wins. Otherwise the banner sits 8.dp below the top nav bar,
        // so a 56.dp bar gives 64.dp.
        val refreshTopOffsetLocal = refreshTopOffset ?: (topNavHeight + 8.dp)
        val statusBarColorScheme = LocalPullToRefreshColorScheme.current
        val pullToRefreshColorScheme = when (statusBarColorScheme) {
            PullToRefreshColorScheme.Light -> ColorScheme.Light
            PullToRefreshColorScheme.Dark -> ColorScheme.Dark
        }

        // The banner here has a fixed offset of 0, so it stays put while only the content slides.
        PullToRefreshOffset(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = refreshTopOffsetLocal),
            offset = { 0 },
        ) {
            PullToRefresh(
                Modifier.align(Alignment.Center),
                LocalPullToRefreshState.current.getLastTimeRefreshText(),
                pullToRefreshColorScheme,
                isCurrentPage && state.progress() >= 1f,
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PullToRefreshOffset(
    modifier: Modifier = Modifier,
    offset: () -> Int,
    content: @Composable BoxScope.() -> Unit,
) {
    // Returning false from `pointerInteropFilter` passes touches on. The lambda form of `offset`
    // is read during placement, so a changing pull repositions the box without recomposing it.
    Box(
        modifier = modifier
            .pointerInteropFilter { false }
            .offset { IntOffset(x = 0, y = offset()) },
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}

@Composable
fun Scale(
    scale: Float = 0.25f,
    content: @Composable () -> Unit,
) {
    val pullToRefresh = LocalPullToRefreshState.current
    val isCurrentPage = LocalIsCurrentPagerPage.current
    Box(
        modifier = Modifier
            .graphicsLayer {
                // For example, progress 0.5 with scale 0.25 gives 0.125, so the child is drawn at
                // 1.125 times its size. Off the current page it stays at 1.
                val scaleOffset = (if (isCurrentPage) pullToRefresh.progress() else 0f) * scale
                scaleX = 1 + scaleOffset
                scaleY = 1 + scaleOffset
            },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

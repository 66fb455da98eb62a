/*
 * Hosts the radar screen in Compose. It gets a view model keyed by the host, collects its content
 * and chrome flows, and draws nothing while loading, a centered localized message on error, or the
 * radar on success. Effects pass placement, touch exploration and full-screen changes to the view
 * model or the caller. Screen and native-ad tracking apply only when the placement is a page.
 * PageVisibilityEffect turns the visibility flag and lifecycle stop/start events into onPageShown
 * and onPageCovered calls, and calls onPageLeft when the view model leaves composition.
 */
@file:JvmName("RadarRouteKt")

package com.weather.corgikit.ui.impl.radar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.constants.MoEngageScreenContext
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.ads.NativeAdPage
import com.weather.corgikit.ui.impl.ads.NativeAdPageEffect
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode
import com.weather.corgikit.ui.impl.onboarding.ActiveScreenEffect
import com.weather.corgikit.ui.stateless.radar.RadarLayout
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun RadarRoute(
    host: RadarHost,
    placement: RadarPlacement,
    onContentLoaded: () -> Unit,
    onFullScreenChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    state: RadarSideCardState = rememberRadarSideCardState(),
    onBack: () -> Unit = {},
) {
    // The key gives each host its own instance in the view model store, and the host is also
    // passed in as a parameter.
    val viewModel = koinViewModel<RadarPageViewModel>(
        key = host.viewModelKey,
        parameters = { parametersOf(host) },
    )
    val content by viewModel.content.collectAsStateWithLifecycle()
    val chrome by viewModel.chrome.collectAsStateWithLifecycle()

    val touchExploration = rememberTouchExplorationEnabled()
    // Lets the effect below call the latest callback without restarting when the caller passes a
    // new lambda.
    val fullScreenChanged = rememberUpdatedState(onFullScreenChanged)
    val isPage = placement.isPage
    if (isPage) {
        ActiveScreenEffect(MoEngageScreenContext.RADAR)
    }
    NativeAdPageEffect(
        NativeAdPage.Radar,
        isVisible && isPage,
    )
    RadarThemeColorsEffect(viewModel)
    LaunchedEffect(placement) {
        viewModel.onPlacementChanged(placement)
    }
    LaunchedEffect(touchExploration) {
        viewModel.onTouchExplorationChanged(touchExploration)
    }

    // Keyed on the flag, so the caller hears the first value and each change, not every
    // recomposition.
    LaunchedEffect(chrome.isFullScreen) {
        fullScreenChanged.value(chrome.isFullScreen)
    }
    PageVisibilityEffect(
        viewModel = viewModel,
        isVisible = isVisible,
        reportsPageView = isPage,
    )

    // Latch so onContentLoaded fires only once, after the content has left the loading state.
    val didReportContentLoaded = remember { booleanArrayOf(false) }
    // The latch is a plain array rather than Compose state, so setting it schedules no extra
    // recomposition. An Error state also counts as loaded.
    SideEffect {
        if (content !is UiState.Loading && !didReportContentLoaded[0]) {
            didReportContentLoaded[0] = true
            onContentLoaded()
        }
    }

    // A pushed host wins over layout: a pushed host shown in the LeftPane layout still gets
    // "radar_page" and "radarPushedPage".
    val (navigatorId, testTag) = when {
        host is RadarHost.Pushed -> "radar_page" to "radarPushedPage"
        placement.layout == RadarLayout.LeftPane -> "radar_pane" to "radarLeftPane"
        else -> "radar" to "radarTabPage"
    }

    NavigatorNode(navigatorId, NavigatorKind.Screen) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .testTagId(testTag),
            contentAlignment = Alignment.TopStart,
        ) {
            when (val current = content) {
                // Nothing is drawn while loading, so the Box stays empty.
                UiState.Loading -> Unit
                is UiState.Error -> LocalizedText(
                    current.messageKey,
                    Modifier
                        .align(Alignment.Center)
                        .testTagId("radarError"),
                )
                is UiState.Success -> Radar(
                    current.data,
                    chrome,
                    viewModel,
                    isVisible,
                    state,
                    onBack,
                )
            }
        }
    }
}

@Composable
private fun PageVisibilityEffect(
    viewModel: RadarPageViewModel,
    isVisible: Boolean,
    reportsPageView: Boolean,
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // The lifecycle observer is registered once per lifecycle, so it reads these holders to see
    // current values rather than the values it captured at registration.
    val visibilityUpdated = rememberUpdatedState(isVisible)
    val reportsPageView = rememberUpdatedState(reportsPageView)
    // Also runs on first composition, so a route composed while hidden reports onPageCovered at
    // once.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            viewModel.onPageShown(reportsPageView.value)
        } else {
            viewModel.onPageCovered()
        }
    }
    DisposableEffect(lifecycle) {
        // Re-show the page on start only if a stop covered it while it was visible.
        var coveredByLifecycle = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    coveredByLifecycle = true
                    viewModel.onPageCovered()
                }

                Lifecycle.Event.ON_START -> {
                    // If the page was hidden before the start event, no show is sent here, and the
                    // flag stays set. A later visibility change reaches the effect above instead.
                    if (coveredByLifecycle && visibilityUpdated.value) {
                        coveredByLifecycle = false
                        viewModel.onPageShown(reportsPageView.value)
                    }
                }

                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    // Fires when the route leaves composition or the view model changes. The flag tells the view
    // model whether the activity is being recreated for a configuration change.
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.onPageLeft(activity?.isChangingConfigurations == true)
        }
    }
}

/**
 * Follows baseContext through ContextWrappers until it reaches an Activity. Returns null at the
 * first context that is neither, which makes the configuration-change flag false.
 */
private fun Context.findActivity(): Activity? {
    var current = this
    while (current !is Activity) {
        if (current !is ContextWrapper) return null
        current = current.baseContext
    }
    return current
}

/*
 * Shows a full-screen overlay for a vertical video native ad, with a close button, an optional
 * sponsored label, and up and down swipes that trigger the caller's callbacks. NativeAdOverlay
 * stacks three layers in one Box: a debounced swipe area, the ad view, and a top bar. Later
 * children draw above earlier ones. VerticalVideoNativeAdViewCompose gets a NativeAdViewModel
 * through Koin for the given slot, marks it visible once, and collects its flows. When the
 * container should show, it binds the ad into a SwipeFrameLayout. A load failure goes back to the
 * caller through onAdFailedToLoad.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import android.content.Context
import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.noAnimation
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.nativeAd.NativeAdViewModel
import com.weather.resources.AppTheme
import com.weather.resources.Koala90_Light
import com.weather.resources.Panther_10_Dark
import com.weather.resources.PureWhite_Light
import com.weather.util.ui.testTagId
import kotlin.math.abs
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@Composable
internal fun NativeAdOverlay(
    adSlotName: String,
    sponsoredText: String?,
    onSwipeUp: () -> Unit,
    onSwipeDown: () -> Unit,
    onCloseClicked: () -> Unit,
    onAdFailedToLoad: () -> Unit = {}
) {

    // Both insets are read so the top bar and swipe area clear the status bar, and the outer Box
    // clears the navigation bar.
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val modal = LocalModal.current
    // Starts at 0 and the uptime clock is normally far past the 1200 ms window, so the first
    // qualifying drag always fires.
    var lastSwipeTime by remember { mutableLongStateOf(0L) }
    val debounceDelayMs = SWIPE_DEBOUNCE_MS

    // With enabled = false this handler does not intercept system back while the flag stays false,
    // so the dismiss call does not run.
    BackHandler(enabled = false) {
        modal.dismiss(noAnimation)
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Koala90_Light)
            .padding(bottom = bottomInset)
            .testTagId("verticalVideoAdOverlay"),
        contentAlignment = Alignment.TopStart
    ) {

        // Swipe area below the top bar; swipes are debounced
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(top = 70.dp + topInset)
                .pointerInput(Unit) {
                    // The lambda is called for each drag event, and dragAmount is that event's
                    // vertical change in pixels, not the whole gesture's distance.
                    detectVerticalDragGestures { _, dragAmount ->
                        val currentTime = SystemClock.elapsedRealtime()
                        // Example: a swipe fires at 5000 ms, so a drag at 5800 ms is ignored
                        // because 800 is less than 1200. A drag at 6300 ms passes. Small drags
                        // that don't fire leave the timer alone.
                        if ((currentTime - lastSwipeTime) >= debounceDelayMs) {
                            // A change of 20 pixels or less in one event is treated as jitter. A
                            // negative value means the finger moved up, which is read as a swipe
                            // up.
                            if (abs(dragAmount) > 20) {
                                if (dragAmount < 0) onSwipeUp() else onSwipeDown()
                                lastSwipeTime = SystemClock.elapsedRealtime()
                            }
                        }
                    }
                }
        )


        // Placed after the swipe Box, so it draws above it and takes touches within its own
        // bounds. The same callbacks are handed to its container so swipes over the ad still work.
        VerticalVideoNativeAdViewCompose(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .testTagId("nativeAdView"),
            adSlotName = adSlotName,
            onSwipeUp = onSwipeUp,
            onSwipeDown = onSwipeDown,
            onAdFailedToLoad = onAdFailedToLoad,
        )


        // Placed last, so the close button and label sit above both the swipe area and the ad.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp + topInset, end = 16.dp, bottom = 16.dp)
                .align(Alignment.TopCenter)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close",
                modifier = Modifier
                    .background(Panther_10_Dark, CircleShape)
                    .clickable { onCloseClicked() }
                    .size(36.dp)
                    .padding(10.dp)
                    .align(Alignment.CenterStart)
                    .testTagId("closeButton"),
                tint = PureWhite_Light,
            )

            // A null sponsoredText leaves out the label entirely. The close button is always
            // shown.
            if (sponsoredText != null) {
                LocalizedText(
                    text = sponsoredText,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTagId("sponsoredText"),
                    style = AppTheme.typography.bodySRegular.copy(textAlign = TextAlign.Center),
                    color = PureWhite_Light
                )
            }
        }
    }
}

/**
 * The minimum gap in milliseconds between two swipe callbacks from the overlay's swipe area.
 */
private const val SWIPE_DEBOUNCE_MS = 1200L

@Composable
private fun VerticalVideoNativeAdViewCompose(
    modifier: Modifier = Modifier,
    adSlotName: String,
    onSwipeUp: () -> Unit,
    onSwipeDown: () -> Unit,
    onAdFailedToLoad: () -> Unit = {},
) {
    val context = LocalContext.current

    // The factory lambda is remembered per slot name and context. Koin calls it only when it has
    // to create a new view model.
    val adParametersHolder = remember(adSlotName, context) {
        {
            parametersOf(
                AdParameters(
                    adUnit = AdUnit(adSlotName, null),
                ),
                context
            )
        }
    }

    // Fails fast with this message if no owner is in the composition, because the view model store
    // comes from it.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val extras = defaultExtras(viewModelStoreOwner)
    val rootScope = GlobalContext.get().scopeRegistry.rootScope

    // When the owner is a navigation back stack entry, its arguments become the creation extras.
    // Otherwise the owner's default extras are used.
    val defaultExtras = (viewModelStoreOwner as? NavBackStackEntry)
        ?.arguments
        ?.toExtras(viewModelStoreOwner)
        ?: extras

    // The slot name is the store key, so each slot gets its own instance that outlives
    // recomposition. Passing null as the qualifier picks the unqualified definition from the root
    // scope.
    val viewModel: NativeAdViewModel = resolveViewModel(
        NativeAdViewModel::class,
        viewModelStoreOwner.viewModelStore,
        adSlotName,
        defaultExtras,
        null,
        rootScope,
        adParametersHolder
    )

    // Keyed on Unit, so this runs once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.setVisibility(true)
    }

    DisposableEffect(Unit) {
        // Runs when this composable leaves composition. The view model itself stays in its store.
        onDispose { viewModel.disableRefreshing() }
    }

    val nativeAd by viewModel.nativeAd.collectAsState()
    val showAdContainer by viewModel.showAdContainer.collectAsState()
    val adLoadFailed by viewModel.adLoadFailed.collectAsState()

    // Reruns whenever the flag changes, so the callback fires each time the flag becomes true, not
    // while it stays false.
    LaunchedEffect(adLoadFailed) {
        if (adLoadFailed) {
            onAdFailedToLoad()
        }
    }

    // The Row and ad view are composed only while the view model says to show the container.
    if (showAdContainer) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The factory creates the container once. The update block reruns whenever nativeAd or
            // the callbacks change, so it resets and rebinds the container each time.
            AndroidView(
                modifier = modifier,
                factory = { ctx ->
                    SwipeFrameLayout(ctx)
                },
                update = { container ->
                    container.onSwipePrevious = onSwipeDown
                    container.onSwipeNext = onSwipeUp

                    if (container.hasFocus()) {
                        // Focus is cleared before the children are removed so the container
                        // doesn't keep focus on a view that is about to be dropped.
                        container.clearFocus()
                    }

                    container.removeAllViews()

                    if (nativeAd != null) {
                        // Binding happens only when an ad is present. With no ad, the container is
                        // left empty after removeAllViews.
                        viewModel.bindVerticalVideoNativeAdView(container)
                    }
                },
                onRelease = { container ->
                    if (container.hasFocus()) {
                        // Focus is cleared again when the container is released from composition.
                        container.clearFocus()
                    }
                }
            )
        }
    }
}

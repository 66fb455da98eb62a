/*
 * Hosts a GMA-backed ad slot in Compose: it obtains a view model from a Koin provider chosen by
 * the ad platform's name, then feeds that view model host lifecycle events, window visibility and
 * container size. Two disposable effects pair each observer registration with its removal, and
 * detach the ad view when the slot leaves composition. The inner layout reports zero height, so
 * the slot's height comes only from the modifier and constraints passed in. The lifecycle,
 * visibility and size callbacks all log under one tag.
 */
package com.weather.helios.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onLayoutRectChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.helios.AdParameters
import com.weather.helios.DefaultPremiumAdEvent
import com.weather.helios.PremiumAdEvent
import com.weather.helios.config.AdPositionType
import com.weather.helios.logging.LoggingMetaTags
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

private const val LOG_TAG = "AdViewCompose"

@Composable
private fun GmaAdViewCompose(
    internalParams: AdParameters,
    publicParams: AdParameters,
    premiumAdEvent: PremiumAdEvent,
    modifier: Modifier = Modifier,
    onAdSizeChange: (DpSize, AdPositionType) -> Unit = { _, _ -> },
) {
    val platform = internalParams.adProvider
    // The Koin qualifier is the platform's name, so each ad provider resolves its own
    // GmaAdViewModelProvider binding.
    val vmProvider = koinInject<GmaAdViewModelProvider>(qualifier = named(platform.name))
    val logger = koinLogger()
    val context = koinInject<AppContext>().context

    val density = LocalDensity.current

    // --- ViewModel init ---
    val adViewModel = remember(
        internalParams.adUnit.slotName,
        internalParams.unique,
        density,
    ) {
        // Keyed on slot name, unique and density: a change to any of them builds a fresh view
        // model, which also restarts every effect and callback keyed on adViewModel.
        vmProvider.getViewModel(
            context = context,
            adParams = internalParams,
            publicParams = publicParams,
        )
    }

    val uiState by adViewModel.uiState.collectAsStateWithLifecycle()

    var containerSize by remember { mutableStateOf(IntSize.Zero) }

    // Lifecycle effect: forwards lifecycle events of the host to the view model
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Restarts whenever any key changes, removing the old observer before adding a new one, so
    // only one observer is ever registered per composition.
    DisposableEffect(lifecycle, logger, adViewModel, internalParams, premiumAdEvent) {
        val observer = LifecycleEventObserver { _, event ->
            val ads = LoggingMetaTags.ads
            // The message is built only when at least one adapter's filter.d check passes for
            // LOG_TAG and the ads tags, and it is sent only to adapters whose check passes; the
            // same pattern repeats in the callbacks below.
            if (logger.adapters.any { it.filter.d(LOG_TAG, ads) }) {
                val message = "[${internalParams.adUnit.slotName}]LifecycleEvent: ${event.name} "
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(LOG_TAG, ads)) {
                        adapter.d(LOG_TAG, ads.distinct(), message)
                    }
                }
            }
            when (event) {
                // The flag passed to onResume is true for any premiumAdEvent that is not a
                // DefaultPremiumAdEvent.
                Lifecycle.Event.ON_CREATE -> adViewModel.onResume(premiumAdEvent !is DefaultPremiumAdEvent)
                Lifecycle.Event.ON_RESUME -> {
                    // On resume, the ad view is reattached before onResume runs.
                    adViewModel.reattachAdViewForResume()
                    adViewModel.onResume(premiumAdEvent !is DefaultPremiumAdEvent)
                }
                Lifecycle.Event.ON_PAUSE -> adViewModel.detachAdViewForPause()
                Lifecycle.Event.ON_STOP -> adViewModel.onBackgroundApp()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        // Captured when the effect starts, so the dispose log shows the state at that moment, not
        // the latest one.
        val lastUiState = uiState
        onDispose {
            lifecycle.removeObserver(observer)
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(LOG_TAG, ads) }) {
                val message = "[${internalParams.adUnit.slotName}] onDispose: uiState=$lastUiState"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(LOG_TAG, ads)) {
                        adapter.d(LOG_TAG, ads.distinct(), message)
                    }
                }
            }
        }
    }

    // Keyed only on adViewModel, so the ad view is detached when the slot leaves composition or
    // the view model is replaced, but not when the first effect restarts for other keys.
    DisposableEffect(adViewModel) {
        onDispose {
            adViewModel.detachAdViewForPause()
        }
    }

    // Measures the content within a 10.dp box but reports no height
    val zeroHeightMeasure = remember<MeasureScope.(Measurable, Constraints) -> MeasureResult> {
        { measurable, constraints ->
            val maxSizePx = 10.dp.roundToPx()
            // Caps the content at 10.dp each way, for example 26px at a density of 2.625.
            // Reporting a height of 0 keeps the placeholder from adding height to the outer Box.
            val placeable = measurable.measure(
                constraints.copy(maxWidth = maxSizePx, maxHeight = maxSizePx),
            )
            layout(placeable.width, 0) {
                // Placement happens only while the layout coordinates are attached.
                if (coordinates?.isAttached == true) {
                    placeable.place(0, 0)
                }
            }
        }
    }

    val onLayoutRectChanged = remember(adViewModel) {
        { bounds: RelativeLayoutBounds ->
            val boundsVisible = bounds.fractionVisibleInWindow() > 0.01f
            // Writes only on a real change, which avoids redundant state writes on every layout
            // pass.
            if (adViewModel.isVisible.value != boundsVisible) {
                adViewModel.isVisible.value = boundsVisible
            }
        }
    }

    val onVisibilityChanged = remember(logger, adViewModel, internalParams) {
        { isVisible: Boolean ->
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(LOG_TAG, ads) }) {
                val message = "[${internalParams.adUnit.slotName}] onVisibilityChanged: isVisible=$isVisible"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(LOG_TAG, ads)) {
                        adapter.d(LOG_TAG, ads.distinct(), message)
                    }
                }
            }
            // Unlike the bounds callback, this one writes unconditionally, so whichever callback
            // fires last sets isVisible.
            adViewModel.isVisible.value = isVisible
        }
    }

    // Stores the latest pixel size and logs it in dp using the current density.
    val onContainerSizeChanged = remember(logger, internalParams, density) {
        { size: IntSize ->
            containerSize = size
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d(LOG_TAG, ads) }) {
                val message = "[${internalParams.adUnit.slotName}] dynamic container size changed " +
                    "${containerSize.toDp(density.density)}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(LOG_TAG, ads)) {
                        adapter.d(LOG_TAG, ads.distinct(), message)
                    }
                }
            }
        }
    }

    // The outer Box takes the caller's modifier and the three observers; its only child is the
    // zero-height placeholder.
    Box(
        modifier = modifier
            .onLayoutRectChanged(callback = onLayoutRectChanged)
            .onVisibilityChanged(callback = onVisibilityChanged)
            .onSizeChanged(onContainerSizeChanged),
    ) {
        Box(modifier = Modifier.layout(zeroHeightMeasure))
    }
}

/**
 * Layout wrapper mode of the ad slot.
 */
internal enum class AdLayoutMode {
    NORMAL,
    UNROLLING,
    UNROLLED,
}

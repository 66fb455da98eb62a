/*
 * Shows a Google Mobile Ads slot only while ads are enabled and the app is in the foreground. It
 * gets a slot-keyed AdViewModel from Koin and a PremiumAdViewModel, then hides everything if the
 * core service says to suppress the slot for a registered user. The view model's uiState is copied
 * into local state, and one LaunchedEffect reacts to each state: it handles an unroll, sizes a
 * loaded ad, collapses on errors and grows the placeholder from size estimates. These reactions
 * write the shared adSize and adVisibility holders that the layout below reads. Lifecycle resume
 * and pause events are forwarded to the view model, and a 1.dp-wide box reports bounds and
 * visibility for impression tracking.
 */
@file:JvmMultifileClass
@file:JvmName("AdViewComposeKt")

package com.weather.helios.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onLayoutRectChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.google.android.gms.ads.AdSize
import com.weather.helios.AdParameters
import com.weather.helios.AdUiState
import com.weather.helios.DefaultPremiumAdEvent
import com.weather.helios.PremiumAdEvent
import com.weather.helios.config.AdPositionType
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.AdErrorType
import com.weather.helios.utils.DetailAdError
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun GmaAdViewCompose(
    modifier: Modifier = Modifier,
    bannerAlignment: Alignment = Alignment.Center,
    adParameters: AdParameters,
    showTitle: Boolean = false,
    showAdsProvider: () -> Boolean,
    isInForegroundProvider: () -> Boolean,
    onUnroll: () -> Unit = {},
    showPlaceholder: () -> Boolean = { true },
    showAdTitle: () -> Boolean = { !adParameters.title.isNullOrBlank() },
    onAdLoaded: (DpSize, AdPositionType) -> Unit = { _, _ -> },
    onAdFailedToLoad: (DetailAdError) -> Unit = {},
    premiumAdEvent: PremiumAdEvent = DefaultPremiumAdEvent(),
    isAdEnabled: Boolean = false,
    collapseOnAdError: Boolean = false,
    logger: Logger = koinInject<Logger>(),
    content: @Composable () -> Unit = {},
)
{
    // Both providers are read during composition, so a change is seen only on recomposition; when
    // either returns false nothing is composed, not even content.
    if (showAdsProvider() && isInForegroundProvider()) {

        val context = LocalContext.current
        val lifecycle = LocalLifecycleOwner.current.lifecycle

        val adUnitId = adParameters.adUnit.slotName

        // Keying by slot name gives each slot its own view model in the current owner;
        // parametersOf is used only when the instance is created, so later parameter changes reach
        // it through updateAdParameters.
        val viewModel = koinViewModel<AdViewModel>(
            key = adUnitId
        ) {
            parametersOf(adParameters, premiumAdEvent, context)
        }

        val premiumAdViewModel: PremiumAdViewModel = viewModel(
            key = "PremiumAdViewModel${adParameters.adUnit.slotName}",
            factory = PremiumAdViewModelFactory(adParameters.adUnit.slotName)
        )
        // Reassigned on every composition so both view models share the same core service
        // instance.
        premiumAdViewModel.heliosCoreService = viewModel.heliosCoreService

        // Suppress ad container for registered users
        val isAdSuppressed by produceState(
            initialValue = false,
            key1 = adParameters.adUnit.slotName
        ) {
            value = viewModel.heliosCoreService.shouldSuppressAdForRegisteredUser(adParameters.adUnit.slotName)
        }

        if (isAdSuppressed) {
            logger.d("AdViewCompose", LoggingMetaTags.ads) {
                "[${adParameters.adUnit.slotName}] Ad hidden - suppressed for registered user"
            }
            // Returning here drops every effect below from composition, so their onDispose blocks
            // run, including the lifecycle observer removal and viewModel.onDispose.
            return
        }

        var adDebugMode by remember { mutableStateOf(false) }

        // Keying on the view model restarts the collector if a different instance is returned, so
        // an old flow stops feeding this state; the value is AdUiState.Init until the first
        // emission.
        val uiState = key(viewModel) {
            val state by produceState<AdUiState>(
                initialValue = AdUiState.Init()
            ) {
                viewModel.uiState.collect {
                    value = it
                }
            }
            state
        }

        val adPageKey = LocalAdPageKey.current
        // SideEffect runs after every successful composition, so the view model always holds the
        // page key of the latest composition.
        SideEffect {
            viewModel.adPageKey = adPageKey
        }

        // Reruns only when adParameters differs from the previous value; debug mode is read after
        // the update so it reflects the current config.
        LaunchedEffect(adParameters) {
            viewModel.updateAdParameters(adParameters)
            adDebugMode = viewModel.heliosCoreService.getHeliosConfig().enableAdDebugMode
        }

        // Keyed on Unit, so the observer is added once per entry into composition and removed on
        // disposal; without removal the lifecycle would keep calling a view model for a slot that
        // is no longer shown.
        DisposableEffect(Unit) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        logger.d("AdViewCompose", LoggingMetaTags.ads) {
                            "[${adParameters.adUnit.slotName}] ON_RESUME in $uiState"
                        }
                        viewModel.onResume(premiumAdEvent, isAdEnabled)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        logger.d("AdViewCompose", LoggingMetaTags.ads) {
                            "[${adParameters.adUnit.slotName}] ON_PAUSE"
                        }
                        viewModel.onPause()
                    }
                    else -> {}
                }
            }

            lifecycle.addObserver(observer)
            onDispose {
                lifecycle.removeObserver(observer)
            }
        }

        // Separate from pause: this runs only when the composable leaves composition, not on every
        // ON_PAUSE.
        DisposableEffect(Unit) {
            onDispose {
                viewModel.onDispose()
            }
        }

        // Shared with AdPlaceholderImage and AdContent; it stays DpSize.Zero until an ad loads or
        // a size estimate grows it.
        val adSize = remember { mutableStateOf(DpSize.Zero) }
        val adVisibility = remember { mutableStateOf(true) }

        val density = LocalDensity.current.density
        // Holds the measured content size in pixels, written by onSizeChanged below and compared
        // against size estimates.
        var persistSize by remember { mutableStateOf(IntSize(0, 0)) }
        var lastProcessedUnroll by remember { mutableStateOf<AdUiState.Unroll?>(null) }

        // A new uiState value cancels the running block and starts another, so each branch handles
        // only the latest state.
        LaunchedEffect(uiState) {
            when (uiState) {
                is AdUiState.Unroll -> {
                    // The same unroll instance must only be handled once
                    if (uiState === lastProcessedUnroll) {
                        logger.d("AdViewCompose", LoggingMetaTags.ads) {
                            "[${adParameters.adUnit.slotName}] STATE EFFECT: $uiState - skipped (same instance)"
                        }
                        return@LaunchedEffect
                    }
                    lastProcessedUnroll = uiState
                    logger.d("AdViewCompose", LoggingMetaTags.ads) {
                        "[${adParameters.adUnit.slotName}] STATE EFFECT: $uiState"
                    }
                    onUnroll()
                    viewModel.isAdUnrolled.value = true
                    adVisibility.value = true
                    // Branch order matters. unrollAndPause wins only while no view is loaded;
                    // otherwise unrollAndLoad marks the ad loaded and re-fires the app event.
                    // Failing both, a state without a cache finishes the unroll. A cached state
                    // with neither flag only sets the unrolled and visible flags.
                    if (uiState.unrollAndPause && !viewModel.isViewLoaded) {
                        viewModel.updateUiState(AdUiState.Pause("Unroll and pause"))
                    } else if (uiState.unrollAndLoad) {
                        viewModel.updateUiState(AdUiState.AdLoaded("Unroll and load"))
                        viewModel.reTriggerAppEvent()
                    } else if (!uiState.hasCache) {
                        viewModel.finishUnroll()
                    }
                }

                is AdUiState.AdLoaded -> {
                    // Clearing the last handled Unroll lets the next Unroll instance be processed
                    // even after a load.
                    lastProcessedUnroll = null
                    logger.d("AdViewCompose", LoggingMetaTags.ads) {
                        "[${adParameters.adUnit.slotName}] STATE EFFECT: $uiState"
                    }
                    // A prefetched sticky ad stays hidden here, which also skips sizing,
                    // onAdLoaded and showAd.
                    adVisibility.value = !viewModel.adModel.isPrefetchStickyAd
                    if (adVisibility.value) {
                        viewModel.adModel.adView?.let { adView ->
                            adView.adSize?.let { loadedSize ->
                                loadedSize.logDetails(logger, "AdViewCompose", adParameters.adUnit.slotName)
                                // AdSize reports dp, so for example a 320x50 banner becomes
                                // DpSize(320.dp, 50.dp) with no density conversion.
                                val dpSize = DpSize(loadedSize.width.dp, loadedSize.height.dp)
                                logger.d("AdViewCompose", LoggingMetaTags.ads) {
                                    "[${adParameters.adUnit.slotName}] set adSize to $dpSize  adview height: ${adView.view.height.toFloat()}"
                                }
                                adSize.value = dpSize
                            }
                        }
                        // If the adView or its adSize is null, the previous adSize value, possibly
                        // Zero, is reported and shown.
                        onAdLoaded(adSize.value, viewModel.adPropertyType)
                        viewModel.showAd(adSize.value)
                    }
                }

                is AdUiState.Error -> {
                    lastProcessedUnroll = null
                    logger.d("AdViewCompose", LoggingMetaTags.ads) {
                        "[${adParameters.adUnit.slotName}] STATE EFFECT: $uiState"
                    }
                    val message = uiState.message
                    onAdFailedToLoad(message)
                    // NO_FILL keeps the container visible unless collapseOnAdError is set; any
                    // other error code always hides it.
                    if (message.errorCode != AdErrorType.NO_FILL || collapseOnAdError) {
                        adVisibility.value = false
                    }
                }

                is AdUiState.AdSizeEstimateReady -> {
                    logger.d("AdViewCompose", LoggingMetaTags.ads) {
                        "[${adParameters.adUnit.slotName}] STATE EFFECT: $uiState"
                    }
                    // FLUID is dropped before picking the smallest size; a null payload, or one
                    // holding only FLUID, leaves adSize unchanged.
                    val smallestSize = uiState.payLoad?.filter { it != AdSize.FLUID }?.smallest()
                    // Converts the measured pixels to dp by dividing by density and truncating,
                    // for example 840 px at density 2.625 gives 320.
                    val persistedSize = AdSize(
                        (persistSize.width / density).toInt(),
                        (persistSize.height / density).toInt()
                    )
                    if (smallestSize != null) {
                        // Only grow the placeholder when the estimate exceeds the measured size
                        smallestSize.takeIf { it.isLargerThan(persistedSize) }?.let { size ->
                            val dpSize = DpSize(size.width.dp, size.height.dp)
                            logger.d("AdViewCompose", LoggingMetaTags.ads) {
                                "[${adParameters.adUnit.slotName}] setting adSize to smallest: $dpSize"
                            }
                            adSize.value = dpSize
                        }
                    }
                }

                else -> {}
            }
        }

        // Visibility detection
        Box(
            modifier = Modifier
                .then(
                    Modifier
                        .fillMaxWidth()
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, 0)
                            }
                        }
                        .onLayoutRectChanged(
                            throttleMillis = 16L,
                            debounceMillis = 64L
                        ) { bounds ->
                            viewModel.updateBoundingContainer(bounds)
                        }
                        .onVisibilityChanged(
                            minFractionVisible = 0.01f
                        ) { visible ->
                            if (visible) {
                                logger.d("AdViewCompose", LoggingMetaTags.ads) {
                                    "[${adParameters.adUnit.slotName}] Detected visibility change"
                                }
                                if (!viewModel.isRefreshInProgress.value) {
                                    viewModel.reportImpressionVisibility()
                                }
                            }
                        }
                )
                .zIndex(0f)
                .width(1.dp)
                .testTagId("visibility-detection-${adParameters.adUnit.slotName}")
        )

        logger.d("AdViewCompose", LoggingMetaTags.ads) {
            "[${adParameters.adUnit.slotName}] (Re/compose) in $uiState"
        }

        // Remembered without a key, so the mode is fixed by the title present at first composition
        // even if the title later changes.
        val layoutMode by remember {
            mutableStateOf(
                if (adParameters.title.isNullOrBlank()) {
                    AdLayoutMode.MIN
                } else {
                    AdLayoutMode.TITLE
                }
            )
        }

        //Observe panoramic ad state
        val panoramicAdState by premiumAdViewModel.panoramicAd.collectAsState()
        //Observe and load the refresh status.
        val isRefreshing by viewModel.isRefreshInProgress.collectAsState()
        //Observe the initialization status.
        val isInit by viewModel.isInit.collectAsState()
        // Starts as false until the flow emits, so the ad block is shown until a fatal error is
        // reported.
        val hasFatalError by viewModel.creativeHasFatalError.collectAsState(false)
        val adContainer by viewModel.adContainerState.collectAsState()

        Column(
            modifier = modifier.guardedPlacement(logger, "ad-column"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Hides the whole ad block when the placeholder is off, an error collapsed it or the
            // creative failed fatally; the debug module below is unaffected.
            if (showPlaceholder() && adVisibility.value && !hasFatalError) {
                // Top spacer: title padding when a title is shown, otherwise 10.dp
                if ((showAdTitle() || showTitle) && !panoramicAdState && !viewModel.adModel.isPremium) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(if (showAdTitle()) layoutMode.topPadding else 10.dp)
                    )
                }
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    AdPlaceholderImage(
                        adSize,
                        adParameters,
                        viewModel.adConfigs,
                        premiumAdViewModel.premiumAdReady
                    )
                    // Records the rendered ad size in pixels so the size-estimate branch can
                    // compare against it.
                    DynamicSizeLayout(
                        modifier = Modifier.onSizeChanged { size ->
                            persistSize = size
                            logger.d("AdViewCompose", LoggingMetaTags.ads) {
                                "[${adParameters.adUnit.slotName}] size changed to ${DpSize((size.width / density).dp, (size.height / density).dp)}"
                            }
                        }
                    ) {
                        // AdContent reads the same adSize holder the effect writes, so a size
                        // change recomposes the ad area.
                        AdContent(
                            uiState = uiState,
                            logger = logger,
                            adSize = adSize,
                            isInit = isInit,
                            isRefreshing = isRefreshing,
                            adContainer = adContainer,
                            adParameters = adParameters,
                            bannerAlignment = bannerAlignment,
                            viewModel = viewModel
                        )
                    }
                }

                // An empty string is shown if the title is null; the default showAdTitle already
                // treats a blank title as hidden.
                if (showAdTitle()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(layoutMode.textBoxHeight),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = adParameters.title ?: "",
                            modifier = Modifier.testTagId("feedAdLabel_${adParameters.adUnit.slotName}"),
                            color = appColors.koala50,
                            style = AppTheme.typography.captionSRegular,
                        )
                    }
                } else if (showTitle && !panoramicAdState && !viewModel.adModel.isPremium) {
                    Spacer(
                        modifier = Modifier.fillMaxWidth().height(10.dp)
                    )
                }
            }

            // Shown only when debug mode is enabled in config, the ad is not premium and a
            // non-default premium event was supplied.
            if (adDebugMode && !viewModel.adModel.isPremium && premiumAdEvent !is DefaultPremiumAdEvent) {
                Box(
                    modifier = modifier
                        .background(Color.White)
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    AdDebugModule(
                        heliosCoreService = viewModel.heliosCoreService,
                        modulePrefix = adParameters.adUnit.slotName,
                        adModel = viewModel.adModel,
                        logger = logger
                    )
                }
            }
        }

        // The caller's content is composed after the column, not inside it, and only while the
        // outer gate holds and the slot is not suppressed.
        content()
    }
}

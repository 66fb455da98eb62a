/*
 * Renders the ad-backed background of the current conditions header and keeps the shared IM
 * display state, expandable header and backfill state in step with it. It reads app state, the
 * header view model's UI state and composition locals, then starts effects that publish the
 * background size to LocalIMDisplayed, reset the header flag on dismissal, switch the header to
 * the IM background on each location change and track marquee ad requests. Backfill state, the
 * reveal tracer and the view model tree are keyed by the ad slot name, so a new slot starts from
 * fresh state. Load results flow back through onIMAdLoaded.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderData
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.UiState
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.view.IMDisplayState
import com.weather.corgikit.view.LocalIMDisplayed
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.ui.backfill.ImBackfillRevealTrace
import com.weather.helios.ui.backfill.ImBackfillState
import com.weather.helios.ui.backfill.marqueeRequests
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

/**
 * Shows the IM ad background of the current conditions header and keeps [LocalIMDisplayed]
 * in sync with the size of that background.
 */
@Composable
fun IMBackground(
    viewModel: CurrentConditionsHeaderViewModel,
    expandableHeaderViewModel: ExpandableHeaderViewModel,
    imAdSize: MutableState<DpSize>,
    imBgSize: MutableState<DpSize>,
    headerHeight: State<Dp>,
    logger: Logger,
    minHeight: MutableState<Dp>? = null,
    backfillPadding: Dp? = null,
) {

    val config by rememberAppStateValue {
        recommendImBackfillConfig
    }

    // Kept as a State rather than delegated so IMBackgroundContent gets the holder itself; it
    // reads dataFootprint from the delegated config above.
    val userConfig = rememberAppStateValue {
        config.dataFootprint
    }

    val dismiss by rememberAppStateValue {
        clearCurrentLocationRecommendedHeader
    }

    val location by rememberAppStateValue { location }

    val resetHeaderOnBackground = remember { mutableStateOf(false) }

    val ui by viewModel.uiState.collectAsState()

    val imDisplay = LocalIMDisplayed.current

    // The backfill counts as shown once a minimum height above zero is set.
    val backfillShown = (minHeight?.value ?: 0.dp) > 0.dp

    // Restarts whenever the background size, header height or backfill visibility changes, so
    // LocalIMDisplayed always reflects the latest layout.
    LaunchedEffect(imBgSize.value, headerHeight.value, backfillShown) {
        // A zero background size means no ad background is laid out; any non-zero size marks it as
        // displayed.
        val isLoadingComplete = imBgSize.value == DpSize.Zero
        // loadingComplete is sticky: once a non-zero size sets it true, a later zero size keeps
        // the previous value. With a 0x0 size and backfill shown, displayed is false and the
        // fourth argument is true.
        imDisplay.value = IMDisplayState(
            displayed = !isLoadingComplete,
            headerHeight = headerHeight.value,
            loadingComplete = if(!isLoadingComplete) true else imDisplay.value.loadingComplete,
            isLoadingComplete && backfillShown
        )
        val ads = LoggingMetaTags.ads
        // The message is built only when at least one adapter accepts a debug entry for this tag
        // and the ads meta tags.
        if(logger.adapters.any { it.filter.d("CurrentConditionsHeaderModule", ads) }) {
            val message = "LocalIMDisplay updated: displayed=${imDisplay.value.displayed}, " +
                "headerHeight=${imDisplay.value.headerHeight}, " +
                "loadingComplete=${imDisplay.value.loadingComplete}, " +
                "imBgSize=${imBgSize.value}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("CurrentConditionsHeaderModule", ads)) {
                    adapter.d("CurrentConditionsHeaderModule", ads.distinct(), message)
                }
            }
        }
    }

    // Each change of the dismiss value clears resetHeaderOnBackground, which onIMAdLoaded and
    // IMBackgroundContent share.
    LaunchedEffect(dismiss) {
        resetHeaderOnBackground.value = false
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("CurrentConditionsHeaderModule", ads) }) {
            var dismissString = "resetHeaderOnBackground=${resetHeaderOnBackground.value}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("CurrentConditionsHeaderModule", ads)) {
                    adapter.d("CurrentConditionsHeaderModule", ads.distinct(), dismissString)
                }
            }
        }
    }

    // Switch the expandable header to the IM background whenever the location changes.
    LaunchedEffect(location) {
        expandableHeaderViewModel.updateState(
            UiState(
                ExpandableHeaderData(
                    ExpandableHeaderBackground.IM,
                ),
            ),
        )
        expandableHeaderViewModel.expandHeader()
    }

    val foreground = LocalModalStatus.current.isInForeground.collectAsState()

    val adParams = ui.adParams
    val adIsDay = ui.isDay

    // Keyed by slot name, so switching ad slots discards the previous backfill state.
    val backfill = remember(adParams.adUnit.slotName) {
        mutableStateOf(ImBackfillState())
    }

    val request = rememberBackfillRequest(
        ui.backfill,
        adParams.adUnit.slotName,
        backfillPadding
    )

    val heliosCoreService = get<HeliosCoreService>()

    // Also keyed by slot name, giving each slot its own reveal trace over the Helios perf monitor.
    val tracer = remember(adParams.adUnit.slotName) {
        ImBackfillRevealTrace(heliosCoreService.perfMonitor)
    }

    // The scope is tied to this composition and is handed to onIMAdLoaded for its work after a
    // load result.
    val caller = rememberCoroutineScope()

    // Only the marquee slot follows the ad requests of the last two seconds.
    LaunchedEffect(adParams.adUnit.slotName) {
        if (adParams.adUnit.slotName != "weather.marquee") {
            return@LaunchedEffect
        }

        heliosCoreService.getEventFlowFor("AD_REQUESTED")
            .marqueeRequests("weather.marquee", TimeProvider.millis - 2000L)
            .collect {
                // The impression id is set to null before the new marquee value is stored, so each
                // collected request passes through a cleared id.
                backfill.value = backfill.value.copy(
                    impressionId = null,
                )
                backfill.value = backfill.value.copy(
                    impressionId = it.marquee,
                )
            }
    }

    // rememberUpdatedState lets the long-running snapshotFlow below read the current pager flag
    // without restarting the effect.
    val isCurrentPagerPage = rememberUpdatedState(LocalIsCurrentPagerPage.current)

    LaunchedEffect(adParams.adUnit.slotName) {
        snapshotFlow { isCurrentPagerPage.value }.collect { isCurrent ->
            if (!isCurrent) {
                // Leaving the current pager page resets all backfill state to its defaults.
                backfill.value = ImBackfillState()
            }
        }
    }

    // Bundles the shared states, scope and tracer so the content only has to report whether the ad
    // loaded.
    val onAdLoaded: (Boolean) -> Unit = { loaded ->
        onIMAdLoaded(
            loaded,
            imDisplay,
            expandableHeaderViewModel,
            request,
            caller,
            resetHeaderOnBackground,
            backfill,
            tracer
        )
    }

    // Runs in the composable body, so it logs on every recomposition, not just once.
    val ads = LoggingMetaTags.ads
    if(logger.adapters.any { it.filter.d("CurrentConditionsHeaderModule", ads) }) {
        val message = "IMBackground with ${adParams.adUnit.slotName}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("CurrentConditionsHeaderModule", ads)) {
                adapter.d("CurrentConditionsHeaderModule", ads.distinct(), message)
            }
        }
    }

    // The view model tree is keyed by slot name, and its owner is passed down so the content's
    // view models are scoped to the current slot.
    DisposableViewModelTree(adParams.adUnit.slotName) { vmOwner ->
        IMBackgroundContent(
            adParams,
            userConfig,
            foreground,
            logger,
            viewModel,
            expandableHeaderViewModel,
            onAdLoaded,
            imAdSize,
            imBgSize,
            resetHeaderOnBackground,
            adIsDay,
            request,
            minHeight,
            imDisplay,
            backfill,
            tracer,
            vmOwner
        )
    }

}

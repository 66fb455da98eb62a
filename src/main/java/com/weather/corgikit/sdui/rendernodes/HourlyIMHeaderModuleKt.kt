/*
 * Renders the Hourly tab's IM ad header. It combines three inputs: headline alerts for the viewed
 * location, a grace timer and the marquee ad config. resolveHourlyImSlot turns them into a slot
 * name, or null while it is still waiting. An effect then checks whether an ad request is allowed
 * for that slot and writes the outcome into the shared LocalHourlyIMDisplayed state. IMAd is
 * composed inside a fixed-height box only when a slot exists, a request is allowed and the page
 * has been the current pager page; a page title can be drawn on top of the ad.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.HourlyTabViewedEvent
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.im.IMAd
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalPageScrimColor
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopNavBarHeight
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopScrimHeight
import com.weather.corgikit.sdui.rendernodes.pageheader.ForecastPageHeaderTitle
import com.weather.corgikit.sdui.rendernodes.pageheader.pageHeaderTitleColor
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.HeadlineAlertsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.isForPlace
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.view.IMDisplayState
import com.weather.corgikit.view.LocalHourlyIMDisplayed
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.utils.AdUtils
import com.weather.helios.utils.DayNightTextMode
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * After this many milliseconds, slot resolution stops waiting for alerts and marquee config. The
 * timer restarts whenever the viewed location changes.
 */
private const val HEADLINE_ALERTS_CEILING_MS = 5000L

private const val TAG = "HourlyIMHeaderModule"

/**
 * Lower bound for the box height while the ad container is unmeasured. For example, a 10.dp top
 * offset still gives a 20.dp box.
 */
private val MIN_IM_HEIGHT_FOR_VISIBILITY = 20.dp

/**
 * IM header shown at the top of the Hourly tab.
 *
 * Waits for headline alerts for the viewed location and the marquee ad config before
 * resolving the slot (or until [HEADLINE_ALERTS_CEILING_MS] has elapsed), and renders
 * nothing until an IM request is allowed for the resolved slot.
 */
@Composable
fun HourlyIMHeaderModule(
    _id: String,
    slotName: String?,
    slotOffset: Int?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
    heliosCoreService: HeliosCoreService = get(),
    provider: ViewDataProvider = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of HourlyIMHeaderModule with _id=$_id, slotName=$slotName, slotOffset=$slotOffset"
    }

    // Keyed on _id, so the flow is created once per module instead of on every recomposition. The
    // null initial value keeps the alerts unresolved until the first emission.
    val headlineAlertsState =
        remember(_id) { provider.observeViewDataOf<HeadlineAlertsViewData>(_id) }
            .collectAsStateWithLifecycle(initialValue = null)
    val viewedLatLng = rememberAppStateValue { viewedLocation?.latLng }
    val headlineAlertsResolved =
        headlineAlertsState.value.isForPlace(viewedLatLng.value)

    // Keyed on the viewed location, so a location change gives a fresh false flag and the
    // LaunchedEffect below restarts the 5000 ms wait.
    val headlineAlertsGraceElapsed = remember(viewedLatLng.value) { mutableStateOf(false) }
    LaunchedEffect(viewedLatLng.value) {
        delay(HEADLINE_ALERTS_CEILING_MS)
        headlineAlertsGraceElapsed.value = true
    }

    // getAdConfigs runs once for this composition. Wrapping the result in MarqueeConfigState
    // separates "not loaded yet" (null state) from "loaded but no marquee config" (state holding a
    // null config).
    val marqueeConfigState by produceState<MarqueeConfigState?>(initialValue = null) {
        val adConfigs = heliosCoreService.getAdConfigs()
        value = MarqueeConfigState(adConfigs?.marqueeConfig?.config)
    }
    val marqueeConfig = marqueeConfigState?.config
    val marqueeConfigLoaded = marqueeConfigState != null

    // The severe check runs only on resolved alerts. If the marquee config is missing, null code
    // lists are passed and AdUtils decides the result.
    val hasSevereWeatherAlert =
        if (headlineAlertsResolved) {
            val alerts = headlineAlertsState.value?.response?.alerts
            AdUtils.isSevereWeatherAlertActive(
                alerts,
                marqueeConfig?.phenomenaCodes,
                marqueeConfig?.significanceCodes,
                { it.phenomena },
                { it.significance },
            )
        } else {
            false
        }

    // Worked case: alerts unresolved and grace not elapsed gives null. Once 5 s pass with no
    // alerts, hasSevereWeatherAlert is false, so the default slot is used, which is
    // "weather.marqueehourly" when slotName is null.
    val resolvedSlot =
        resolveHourlyImSlot(
            alertsResolved = headlineAlertsResolved,
            graceElapsed = headlineAlertsGraceElapsed.value,
            marqueeConfigLoaded = marqueeConfigLoaded,
            severeActive = hasSevereWeatherAlert,
            defaultSlot = slotName ?: "weather.marqueehourly",
        )

    // Daytime is true only when dayOrNight equals "D". It starts as true so the ad renders in day
    // mode before the first observation arrives.
    val isDaytime by
        remember(_id) {
            provider
                .observeViewDataOf<CurrentObservationsViewData>(_id)
                .map { it?.response?.dayOrNight == "D" }
        }.collectAsStateWithLifecycle(initialValue = true)

    val hourlyIMDisplayStateLocal = LocalHourlyIMDisplayed.current
    val isCurrentTab = LocalIsCurrentPagerPage.current
    // Set once this page has been the current pager page; cleared when it leaves composition.
    val hasBeenOnPage = remember { mutableStateOf(false) }
    // Written during composition and never reset to false here. Once the tab has been current, the
    // ad stays composed after the user swipes away, until the module leaves composition.
    if (isCurrentTab) {
        hasBeenOnPage.value = true
    }
    DisposableEffect(Unit) {
        onDispose {
            hasBeenOnPage.value = false
        }
    }
    val requestState = remember { mutableStateOf<IMRequestState>(IMRequestState.NotDetermined) }
    // Re-runs whenever the resolved slot changes, for example default to severe, and re-checks
    // eligibility for the new slot. A null slot returns the state to NotDetermined.
    LaunchedEffect(resolvedSlot) {
        requestState.value =
            if (resolvedSlot == null) {
                IMRequestState.NotDetermined
            } else if (AdUtils.isAdRequestAllowed(resolvedSlot, heliosCoreService)) {
                IMRequestState.WillRequest
            } else {
                IMRequestState.NoRequest
            }
    }
    // Publishes the request outcome to the shared display state. NotDetermined leaves that state
    // untouched. NoRequest and WillRequest both mark the IM as not displayed with 0.dp. Only
    // NoRequest passes true as the last argument, which its log calls loadingComplete.
    LaunchedEffect(requestState.value) {
        when (requestState.value) {
            IMRequestState.NotDetermined -> {
                logger.d(TAG, LoggingMetaTags.module) { "IM request state: NotDetermined, awaiting ad eligibility check" }
            }
            IMRequestState.NoRequest -> {
                logger.d(TAG, LoggingMetaTags.module) { "IM request state: NoRequest for slot=$resolvedSlot, marking loadingComplete" }
                hourlyIMDisplayStateLocal.value = IMDisplayState(false, 0.dp, true)
            }
            IMRequestState.WillRequest -> {
                logger.d(TAG, LoggingMetaTags.module) { "IM request state: WillRequest for slot=$resolvedSlot, loading in-progress" }
                hourlyIMDisplayStateLocal.value = IMDisplayState(false, 0.dp, false)
            }
        }
    }

    // Feature flag for the per-tab page header title.
    val pageHeaderEnabled = featureState { isHourlyDailyPageHeadersEnabled }

    // textMode is updated through IMAd's callback and selects the title color.
    val textMode = remember { mutableStateOf(DayNightTextMode.TextMode.LIGHT) }
    val adSize = remember { mutableStateOf<DpSize>(DpSize.Zero) }
    // IMAd writes the measured size into this state. Until then it stays DpSize.Zero, which makes
    // isDefaultTextMode true: the title stays hidden and the fallback height is used.
    val containerSize = remember { mutableStateOf<DpSize>(DpSize.Zero) }
    val isDefaultTextMode = containerSize.value == DpSize.Zero

    // Logs one view event each time the tab becomes current, with the header flag value at that
    // moment.
    LaunchedEffect(isCurrentTab) {
        if (isCurrentTab) {
            analyticsLogger.logEvent(HourlyTabViewedEvent(pageHeaderEnabled.value))
        }
    }

    // With TopNav column variant 2, fill the top scrim area while the IM is not displayed.
    val topNavColumnVariant2 =
        LocalTopNavColumnExperiment.current.isVariant2Enabled.collectAsStateWithLifecycle().value == true
    // Drawn before the ad box and only while the shared display state reports the IM as not
    // displayed.
    if (topNavColumnVariant2 && !hourlyIMDisplayStateLocal.value.displayed) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(LocalTopScrimHeight.current)
                    .background(LocalPageScrimColor.current),
        )
    }

    // All three conditions must hold. The view model is resolved only inside this branch, so none
    // is created for tabs that never show the ad.
    if (resolvedSlot != null && requestState.value is IMRequestState.WillRequest && hasBeenOnPage.value) {
        val viewModel: ExpandableHeaderViewModel = koinViewModel()
        val restoredDisplayedIMState = hourlyIMDisplayStateLocal.value.displayed
        // Variant 2 uses the scrim height, otherwise the nav-bar height; the IM height
        // falls back to at least MIN_IM_HEIGHT_FOR_VISIBILITY until the container is measured.
        val imTopOffsetDp =
            if (LocalTopNavColumnExperiment.current.isVariant2Enabled.collectAsStateWithLifecycle().value == true) {
                LocalTopScrimHeight.current
            } else {
                LocalTopNavBarHeight.current
            }
        // Example: before measurement with a 56.dp nav bar, the box is 56.dp tall; with a 10.dp
        // offset it is 20.dp. After IMAd reports its container size, that measured height is used.
        val imFixedHeight =
            if (!isDefaultTextMode) {
                containerSize.value.height
            } else {
                maxOf(imTopOffsetDp, MIN_IM_HEIGHT_FOR_VISIBILITY)
            }
        // The slot offset is applied only when the shared state already reports the IM as
        // displayed and slotOffset is given; otherwise it is 0, e.g. slotOffset 12 on a first
        // display becomes 0.dp.
        val safeSlotOffset = if (restoredDisplayedIMState && slotOffset != null) slotOffset else 0
        Box(
            modifier = modifier.fillMaxWidth().height(imFixedHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            // IMAd receives the mutable adSize, containerSize and display state and writes back
            // into them. Its defaultHeight is the PremiumAdViewModel default, not the local box
            // height. The background video slot includes _id to keep instances distinct.
            IMAd(
                modifier = Modifier.fillMaxSize(),
                slotName = resolvedSlot,
                expandableHeaderViewModel = viewModel,
                imAdSize = adSize,
                imBgSize = containerSize,
                defaultHeight = PremiumAdViewModel.DEFAULT_IM_FIXED_HEIGHT,
                isDay = isDaytime,
                backgroundVideoSlot = "hourlyIMHeaderVideo_$_id",
                ySpacing = safeSlotOffset.dp,
                logger = logger,
                imDisplay = hourlyIMDisplayStateLocal,
                isCurrentPage = true,
                onTextModeChanged = { textMode.value = it },
            )
            // The title appears only after the container is measured and the flag is on. It is
            // padded down by the same top offset used for the box height.
            if (pageHeaderEnabled.value && !isDefaultTextMode) {
                ForecastPageHeaderTitle(
                    titleKey = "Common:hourly",
                    modifier =
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(top = imTopOffsetDp),
                    color = pageHeaderTitleColor(true, textMode.value),
                    testTag = "hourlyTabHeaderTitle",
                )
            }
        }
    }
}

/**
 * Resolves which IM slot to render for the current Hourly view.
 *
 * Returns `null` while headline alerts or the marquee config are still missing and the grace
 * period has not elapsed; otherwise the severe slot when a severe alert is active, else
 * [defaultSlot].
 */
fun resolveHourlyImSlot(
    alertsResolved: Boolean,
    graceElapsed: Boolean,
    marqueeConfigLoaded: Boolean,
    severeActive: Boolean,
    defaultSlot: String,
): String? =
    when {
        // The grace check comes first. After the grace period, missing alerts or config no longer
        // block resolution; the caller then passes severeActive as false when alerts are
        // unresolved, so the default slot results.
        !graceElapsed && (!alertsResolved || !marqueeConfigLoaded) -> null
        // A severe alert outranks the default slot whenever resolution proceeds, including when
        // the grace period has not yet elapsed.
        severeActive -> "weather.hourlylocsevere"
        else -> defaultSlot
    }

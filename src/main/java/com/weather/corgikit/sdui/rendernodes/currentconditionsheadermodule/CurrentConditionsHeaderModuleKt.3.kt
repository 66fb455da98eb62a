/*
 * Hosts the premium billboard ad in the current-conditions header and keeps the header's
 * background and backfill state in step with what that ad does. PremiumAdViewCompose renders the
 * ad and reports two kinds of event. When the ad switches on, handlePremiumAd updates both view
 * models. A load error is logged and then handled as an unfilled marquee. onMarqueeUnfilled turns
 * the current display and backfill state into a MarqueeUnfilled result, pushes its background and
 * display state, and may launch imBackfillReveal. The MutableState holders are shared across these
 * calls, and the caller owns them.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderData
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.UiState
import com.weather.corgikit.view.IMDisplayState
import com.weather.helios.AdParameters
import com.weather.helios.ui.PremiumAdBgMediaConfig
import com.weather.helios.ui.PremiumAdViewCompose
import com.weather.helios.ui.backfill.ImBackfillPhase
import com.weather.helios.ui.backfill.ImBackfillRequest
import com.weather.helios.ui.backfill.ImBackfillRevealTrace
import com.weather.helios.ui.backfill.ImBackfillState
import com.weather.helios.ui.backfill.revealsBackfill
import com.weather.helios.ui.backfill.MarqueeOutcome
import com.weather.helios.utils.DetailAdError
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Test tag applied to the full-size premium ad view.
 */
private const val c_billboardAd = "currentConditionAd"

private const val c_currentConditionsHeaderModuleTag = "CurrentConditionsHeaderModule"

private fun AppState.subscriptionReady(): Boolean = isSubscriptionReady

// Ads are only shown once subscriptions are known and the user has none.
private fun AppState.isReadyWithoutSubscription(subscriptionReady: State<Boolean>): Boolean =
    subscriptionReady.value && !hasSubscriptions()

/**
 * Passes the flag and marquee visibility as lambdas, so PremiumAdViewCompose reads the current
 * State values each time it calls them. Backfill, content, video and angle state flow down by
 * value, and the marquee writes changes back through callbacks on the MutableStates.
 */
@Composable
private fun imBackgroundContent(
    adParameters: AdParameters,
    imBackgroundOn: State<Boolean>,
    showMarqueeAd: State<Boolean>,
    logger: Logger,
    headerViewModel: CurrentConditionsHeaderViewModel,
    expandableHeaderViewModel: ExpandableHeaderViewModel,
    onMarqueeUnfilled: (MarqueeOutcome) -> Unit,
    backfillState: MutableState<ImBackfillState>,
    adHasContent: MutableState<Boolean>,
    appInBackground: MutableState<Boolean>,
    displayPremiumAdMarquee: Boolean,
    backfillRequest: ImBackfillRequest?,
    adHasVideo: MutableState<Boolean>,
    marqueePlayedThrough: MutableState<Boolean>,
    marqueeAngled: MutableState<Boolean>,
    trace: ImBackfillRevealTrace?,
) {
    PremiumAdViewCompose(
        modifier = Modifier.fillMaxSize().testTagId(c_billboardAd),
        adParameters = adParameters,
        flagProvider = { imBackgroundOn.value },
        showMarqueeAd = { showMarqueeAd.value },
        logger = logger,
        onPremiumAdChange = { enabled, config ->
            handlePremiumAd(
                headerViewModel = headerViewModel,
                expandableHeaderViewModel = expandableHeaderViewModel,
                onPremiumAdChange = enabled,
                imMediaConfig = config,
            )
        },
        onAdLoadError = { error -> logger.onAdLoadError(error, onMarqueeUnfilled) },
    ) { imBackfillAdHost, backfillAnimator ->
        if (trace != null) {
            // The backfill ad host is placed behind the header content only when a reveal trace
            // exists.
            imBackfillAdHost(Modifier.fillMaxSize())
        }
        // These .value reads happen during composition, so any change to those states recomposes
        // this header.
        ExpandableHeaderPremiumAd(
            logger = logger,
            backfillState = backfillState.value,
            adHasContent = adHasContent.value,
            appInBackground = appInBackground.value,
            expandableHeaderData = expandableHeaderViewModel.uiState.value.expandableHeaderData,
            displayPremiumAdMarquee = displayPremiumAdMarquee,
            backfillRequest = backfillRequest,
            backfillAdHost = imBackfillAdHost,
            adHasVideo = adHasVideo.value,
            imBackfillRevealTrace = trace,
            marquee = { content ->
                BillboardAdMarquee(
                    billboardAdMarqueeProps = BillboardAdMarqueeProps(
                        modifier = Modifier.fillMaxSize(),
                        hasVideo = adHasVideo.value,
                        revealImBackfill = backfillAnimator,
                        updateAdContentState = { new -> backfillState.value = new },
                        updateMarqueePlayedThrough = { marqueePlayedThrough.value = true },
                        collapseAd = expandableHeaderViewModel::collapseAd,
                        updateMarqueeAngled = { marqueeAngled.value = it },
                        onError = { onMarqueeUnfilled(MarqueeOutcome.Error) },
                    ),
                    imBackgroundContent = content,
                    backfillAnimator = backfillAnimator,
                )
            },
        )
    }
}

/**
 * Handles a marquee that ended without fill, whether from an error, no video or completion.
 */
private fun ExpandableHeaderViewModel.onMarqueeUnfilled(
    imDisplayState: MutableState<IMDisplayState>,
    backfillRequest: ImBackfillRequest?,
    scope: CoroutineScope,
    adHasContent: MutableState<Boolean>,
    backfillState: MutableState<ImBackfillState>,
    trace: ImBackfillRevealTrace,
    outcome: MarqueeOutcome,
) {
    // Content is cleared before the result is computed, so the header stops treating the ad as
    // filled.
    adHasContent.value = false
    val result = marqueeUnfilled(imDisplayState.value, backfillState.value, outcome)

    // The whole UiState is replaced, and the new data carries only the background taken from the
    // result.
    updateState(
        UiState(
            expandableHeaderData = ExpandableHeaderData(
                headerBackground = result.headerBackground,
            ),
        ),
    )

    imDisplayState.value = result.imDisplay

    // Compares the old backfill state against the new one, which is why this check runs before
    // backfillState is overwritten at the end.
    if (backfillRequest != null && backfillState.value.revealsBackfill(result.backfill)) {
        // Read from the old state: an immediate attempt happens only if the backfill was Parked
        // before this call.
        val shouldAttemptImmediately = backfillState.value.phase == ImBackfillPhase.Parked
        // Launched so that the delay in imBackfillReveal does not block the caller.
        scope.launch {
            imBackfillReveal(
                trace = trace,
                result = result,
                backfillRequest = backfillRequest,
                outcome = outcome,
                shouldAttemptImmediately = shouldAttemptImmediately,
            )
        }
    }

    // Written last so that the checks above see the state as it was before this call.
    backfillState.value = result.backfill
}

private fun handlePremiumAd(
    headerViewModel: CurrentConditionsHeaderViewModel,
    expandableHeaderViewModel: ExpandableHeaderViewModel,
    onPremiumAdChange: Boolean,
    imMediaConfig: PremiumAdBgMediaConfig,
) {
    headerViewModel.handlePremiumAdChange(
        isOn = onPremiumAdChange,
        imMediaConfig = imMediaConfig,
    )
    // Only turning the ad on changes the header background, to IM. Turning it off leaves the
    // background as it is.
    if (onPremiumAdChange) {
        expandableHeaderViewModel.updateState(
            UiState(
                expandableHeaderData = ExpandableHeaderData(
                    ExpandableHeaderBackground.IM,
                ),
            ),
        )
    }
}

/**
 * Logs the error code at debug level, then reports MarqueeOutcome.Error so the failure takes the
 * same path as a marquee with no fill.
 */
private fun Logger.onAdLoadError(error: DetailAdError, onMarqueeUnfilled: (MarqueeOutcome) -> Unit) {
    d(
        tag = c_currentConditionsHeaderModuleTag,
        tags = LoggingMetaTags.ads,
    ) {
        "(PremiumAdView) Load error ${error.errorCode}, " +
                "handled as no fill"
    }

    onMarqueeUnfilled(MarqueeOutcome.Error)
}

@Suppress("CognitiveComplexMethod", "LongMethod")
private suspend fun imBackfillReveal(
    trace: ImBackfillRevealTrace,
    result: MarqueeUnfilled,
    backfillRequest: ImBackfillRequest,
    outcome: MarqueeOutcome,
    shouldAttemptImmediately: Boolean,
) {
    // Seeking happens only when the display state asks for a seek on first play.
    if (result.imDisplay.seekOnFirstPlay) {
        trace.seekInvoked = true

        val primarySeekPositionMs = result.imDisplay.seekPositionMs
        val onPrimarySeekCompleted = result.imDisplay.onSeekCompleted
        when (outcome) {
            MarqueeOutcome.NoVideo ->
                onPrimarySeekCompleted(primarySeekPositionMs)
            MarqueeOutcome.Completed ->
                onPrimarySeekCompleted(primarySeekPositionMs)
            // For an error with an immediate attempt, playback is first reset to 0. After 200 ms
            // it seeks to the real position, for example 0 and then 5000 when seekPositionMs is
            // 5000. The trace flag is set only around that second call. An error without an
            // immediate attempt does no seek, and neither do other outcomes.
            MarqueeOutcome.Error -> if (shouldAttemptImmediately) {
                onPrimarySeekCompleted(0L)
                delay(200.milliseconds)
                trace.suppressUpdatePremiumMultiplePlaybackPositions = true
                onPrimarySeekCompleted(result.imDisplay.seekPositionMs)
                trace.suppressUpdatePremiumMultiplePlaybackPositions = false
            }
            else -> {}
        }
    }
    // Runs only when the old backfill phase was Parked, and records in the trace which phase was
    // handed to the resolver.
    if (shouldAttemptImmediately) {
        trace.backfillResolverInvoked = true
        trace.calledPhase = result.backfill.phase
        backfillRequest.onLatestResolved()
    }
}

package com.weather.helios.adserver.banner.refresh

import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * <p>The RefreshService is responsible for regularly refreshing all of our banner ad slots.
 * It listens for the following events:
 * <ul>
 * <li> When an ad is requested, the refresh timer of its slot is (re)started, unless the blank ad
 *      detector collapses the container for an ad with a fatal creative error.
 * <li> When a BannerAd's view model is cleared, the refresh timer is cancelled.
 * <li> When an ad fails to load with an error code configured to disable refresh, the refresh
 *      timer is cancelled.
 * <li> When the ads state reports that no interstitial is showing, paused refresh timers are
 *      resumed. </ul>
 * <p>While an interstitial is showing, starting a refresh timer pauses the slot instead, so the
 * timer can be restarted once the interstitial is dismissed.
 * <p/>*/
class RefreshService(
    private val scope: CoroutineScope,
    val heliosCoreService: HeliosCoreService,
    internal val logger: Logger,
    private val adRefreshIntervalOverrideProvider: AdRefreshIntervalOverrideProvider,
) {
    private var job: Job by cancelingJob()

    // Tracks ad models whose refresh timers were paused for interstitials.
    internal val pausedSlots = Collections.synchronizedSet(mutableSetOf<AdModel>())

    init {
        // Only the ads-state collector runs inside this job. The other collectors are launched in
        // scope directly.
        job = scope.launch {
            heliosCoreService.getEventFlowFor("UPDATE_ADSSTATE")
                .onEach { adsState ->
                    // Only resume when we have moved out of interstitial mode.
                    if ((adsState as? HeliosEvent.UpdateAdsState)?.adsState?.isShowingInterstitial == false) {
                        resumePausedRefreshTimers()
                    }
                }.launchIn(this)

            heliosCoreService.getEventFlowFor("AD_REQUESTED")
                .onEach { adAttempt ->
                    val adModel = (adAttempt as HeliosEvent.OnAdRequested).adModel
                    val blankAdDetectorConfig =
                        heliosCoreService
                            .getHeliosConfig()
                            .adConfigs
                            ?.blankAdDetectorConfig
                            ?.takeIf { it.enabled }

                    logger.d(TAG, LoggingMetaTags.ads) {
                        "[${adModel.slotName}] Start refresh? ${!adModel.hasCreativeFatalError()}"
                    }

                    // Refresh unless the blank ad detector collapses the container for a fatal creative error
                    val featureConfig = blankAdDetectorConfig?.config

                    // A timer starts only for a normal fetch or when the event asks for one. It is
                    // skipped only when the enabled blank ad detector collapses the container and
                    // the creative has a fatal error.
                    if ((
                            adModel.fetchType == PerfTraceConstants.FetchTypes.NORMAL_FETCH ||
                                adAttempt.triggerRefreshTimer
                            ) &&
                        (
                            blankAdDetectorConfig == null ||
                                featureConfig == null ||
                                !featureConfig.collapseContainer ||
                                !adModel.hasCreativeFatalError()
                        )
                    ) {
                        startRefresh(adAttempt.adModel)
                    }
                }.launchIn(scope)

            heliosCoreService.getEventFlowFor("ON_VIEW_MODEL_CLEARED")
                .onEach { adEvent ->
                    val cleared = adEvent as HeliosEvent.OnViewModelCleared
                    resetRefresh(cleared.adModel)
                }.launchIn(scope)

            heliosCoreService.getEventFlowFor("AdFailedToLoad")
                .onEach { adEvent ->
                    val adEventModel = adEvent as HeliosEvent.OnAdFailedToLoad
                    val heliosGeneralConfig =
                        heliosCoreService
                            .getHeliosConfig()
                            .adConfigs
                            ?.heliosGeneralConfig
                            ?.takeIf { it.enabled }
                    val disableRefreshForErrorCodes =
                        heliosGeneralConfig?.config?.disableRefreshForErrorCodes.orEmpty()
                    // A -1 in the list disables refresh for every error code.
                    val refreshDisabled =
                        disableRefreshForErrorCodes.contains(DISABLE_REFRESH_FOR_ALL_ERRORS) ||
                            disableRefreshForErrorCodes.contains(adEventModel.error.code)
                    if (refreshDisabled) {
                        logger.d(TAG, LoggingMetaTags.ads) {
                            "[${adEventModel.adModel.slotName}] Disabling refresh due to error code: ${adEventModel.error.code}"
                        }
                        resetRefresh(adEventModel.adModel)
                    }
                }.launchIn(scope)
        }
    }

    /**
     * Starts (if necessary) the refresh timer
     * @param adModel the adSlot for which you want to start the refresh timer
     */
    internal suspend fun startRefresh(adModel: AdModel) {
        val aps =
            heliosCoreService
                .getHeliosConfig()
                .adConfigs
                ?.adConfig
                ?.getAdSlot(adModel.slotName)

        try {
            // The override is consulted only when the slot's configured time is positive, so a
            // slot with no refresh time never refreshes. If the provider throws or returns null,
            // the configured time is used. With a config of 30 and an override of 60, the timer
            // runs for 60 seconds.
            val newConfigTime = aps?.properties?.refreshTime?.toLong() ?: 0L
            val dynamicOverride = if (newConfigTime > 0) try {
                adRefreshIntervalOverrideProvider.get()
            } catch (t: Throwable) { null } else null
            var effectiveTime = dynamicOverride ?: newConfigTime

            logger.d(TAG, LoggingMetaTags.ads) {
                "Check if refresh is enabled for ${adModel.slotName} with refresh time: $effectiveTime (mew=$newConfigTime, override=$dynamicOverride)"
            }

            if (effectiveTime > 0L) {
                startTimer(adModel, effectiveTime)
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ads, e) {
                "${aps?.properties?.refreshTime} is not a number!"
            }
        }
    }

    private suspend fun startTimer(
        adModel: AdModel,
        time: Long
    ) {
        // While an interstitial shows, no timer runs. Any running timer is cancelled and the slot
        // is remembered, so the dismissal event can restart it.
        if (heliosCoreService.getHeliosConfig().adsState.isShowingInterstitial) {
            adModel.refreshJob?.cancel()
            adModel.refreshJob = null
            pausedSlots.add(adModel)
            logger.d(TAG, LoggingMetaTags.ads) {
                "Interstitial showing, pausing ${adModel.slotName} (${pausedSlots.size} slots now paused)"
            }
        } else {
            // Cancelling first keeps at most one timer per slot when requests arrive before the
            // previous timer fires.
            adModel.refreshJob?.cancel() // make sure we kill a lingering job just in case
            adModel.refreshJob =
                scope.launch {
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "Start refresh timer($time seconds) for ${adModel.slotName}"
                    }
                    // The time is in seconds, so 30 becomes a delay of 30000 ms.
                    delay(time * 1000)

                    // Premium slots run the delay but never emit a refresh.
                    if (!adModel.isPremium) {
                        // Blocking state, the view cache and the job are reset before RefreshAd is
                        // emitted, so handlers see the slot ready for a new request.
                        adModel.blockedAdRequestCount = 0
                        adModel.isBlocked = false
                        adModel.mrValue = 1

                        adModel.isRefresh = true
                        adModel.refreshJob = null
                        adModel.adViewCache = null
                        heliosCoreService.emitEvent(
                            HeliosEvent.RefreshAd(
                                adModel = adModel,
                                eventName = TAG
                            )
                        )
                        logger.d(TAG, LoggingMetaTags.ads) {
                            "Refresh ad slot: ${adModel.slotName} as it is visible (isVisible: ${adModel.isAdViewVisible})"
                        }
                    } else {
                        logger.d(TAG, LoggingMetaTags.ads) {
                            "Skipping refresh for premium ad, adSlot: ${adModel.slotName} isPremium: ${adModel.isPremium}"
                        }
                    }
                }
        }
    }

    /**
     * This also drops the slot from the paused set, so dismissing an interstitial will not restart
     * a timer that was deliberately stopped.
     */
    fun resetRefresh(adModel: AdModel) {
        adModel.isRefresh = false
        adModel.refreshJob?.cancel()
        adModel.refreshJob = null
        adModel.fetchType = PerfTraceConstants.FetchTypes.NORMAL_FETCH
        pausedSlots.remove(adModel)
    }

    // Resume timers paused for interstitial
    internal suspend fun resumePausedRefreshTimers() {
        val count = pausedSlots.size
        if (count == 0) {
            logger.d(TAG, LoggingMetaTags.ads) {
                "No paused refresh timers to resume"
            }
            return
        }
        logger.d(TAG, LoggingMetaTags.ads) {
            "Resuming $count paused refresh timers after interstitial dismiss"
        }
        // Restart timers for each paused slot
        val snapshot = pausedSlots.toList()
        pausedSlots.clear()
        snapshot.forEach { adModel ->
            logger.d(TAG, LoggingMetaTags.ads) {
                "Resuming refresh timer for ${adModel.slotName}"
            }
            // Use full startRefresh sequence so override & flow behaves normally.
            startRefresh(adModel)
        }
    }

    companion object {
        const val TAG = "RefreshService"
        const val DISABLE_REFRESH_FOR_ALL_ERRORS = -1
    }
}

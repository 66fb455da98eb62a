/*
 * Prefetches an interstitial once the core service reports it is ready, and again on refresh
 * events, but only if the merged config, the ads-free flag, registered-user suppression and the
 * frequency caps allow it. On navigation, showInterstitialAdIfEnabled matches the exiting and
 * entering page keys against configured page lists and shows the cached ad if the caps still pass.
 * The class is the full-screen callback for every ad it presents, so showing and dismissing write
 * display time, display session and dismiss time back into the shared ads state that the caps
 * read. mergedInterstitialConfig is set only by prefetch; until then showing returns early and the
 * caps block.
 */
package com.weather.helios.interstitial

import android.app.Activity
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.weather.helios.AdsState
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.MonitorEvent
import com.weather.util.UtilKit
import com.weather.util.android.SystemUIController
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.logging.e
import com.weather.util.logging.i
import com.weather.util.logging.w

import java.util.Date

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.core.component.KoinComponent

/**
 * Main interstitial ad coordinator that manages all logic for interstitial.
 * This handles ad initialization, frequency capping, and showing interstitial ads at specific pages.
 */
class MainInterstitialAdCoordinator(
    private val scope: CoroutineScope,
    internal val heliosCoreService: HeliosCoreService,
    internal val interstitialRepo: InterstitialAdRepository,
    internal val logger: Logger,
    private val systemUiController: SystemUIController,
    private val onAdShownFullScreen: () -> Unit = {},
    private val onAdDismissedFullScreen: () -> Unit = {},
): FullScreenContentCallback(), InterstitialAdCoordinator, KoinComponent {

    // Set by APP_IN_BACKGROUND events; while true, showInterstitialAdIfEnabled returns before any
    // page matching.
    private val isInBackground = MutableStateFlow(false)

    // Written only by prefetch; the show path reads its own fresh local value instead of this
    // field.
    private var adsFree: Boolean = false

    // Null when the config is missing or the cap is zero or negative, which turns the per-session
    // refresh cap off.
    private val refreshCapPerSession: Int?
        get() = mergedInterstitialConfig?.config?.refreshCapPerSession
            ?.takeIf { it > 0 }

    // Defaults to 4 minutes (240 seconds), but inTimeoutWindow only consults it when the
    // configured minutes are positive.
    override val refreshAge: Long
        get() = (mergedInterstitialConfig?.config?.timeBaseFreqCapInMinutes ?: 4)
            .toDuration(DurationUnit.MINUTES).inWholeSeconds

    // A value of 0 or less, including the unset default, disables the refresh window check.
    private val refreshTimeInSeconds: Long
        get() = (mergedInterstitialConfig?.config?.refreshTimeInSeconds ?: 0).toLong()

    // Defaults to 20 minutes, which is 1200 seconds.
    override val cacheExpirationTime: Long
        get() = (mergedInterstitialConfig?.config?.cacheExpirationTime ?: 20)
            .toDuration(DurationUnit.MINUTES).inWholeSeconds

    // Replaced on every prefetch that gets past the ads-free and registered-user checks; stays
    // null before that.
    @VisibleForTesting
    internal var mergedInterstitialConfig: InterstitialConfig? = null

    // Ended when an ad shows full screen; neither trace is assigned anywhere in this class.
    internal var popupTrace: MonitorEvent? = null
    // Ended when the ad records an impression.
    internal var adImpressionTrace: MonitorEvent? = null

    private var job by cancelingJob()

    init {
        // Nothing else in init runs until the first HeliosCoreReady event arrives.
        job = scope.launch {
            heliosCoreService.getEventFlowFor(HeliosEvent.HeliosCoreReady.name).first()
            logger.d(TAG, LoggingMetaTags.viewModel, "Interstitial first initialization after HelioCoreReady")

            // True when no interstitial has ever been displayed, so only the first prefetch on a
            // fresh state skips the time-based timeout.
            val initialHasShown = !hasShownInterstitial()
            initialize(context = UtilKit.context, skipTimeoutCheck = initialHasShown)

            // These collectors run inside the startup coroutine and live as long as that job;
            // refresh prefetches always skip the time-based timeout.
            heliosCoreService.getEventFlowFor("REFRESH_AD")
                .onEach { prefetchInterstitialIfNeeded(UtilKit.context, skipInTimeoutCheck = true) }
                .launchIn(this)

            // Any event that is not an AppInBackground, or reports false, marks the app as
            // foreground.
            heliosCoreService.getEventFlowFor("APP_IN_BACKGROUND")
                .onEach { isInBackground.value = (it as? HeliosEvent.AppInBackground)?.isAppInBackground == true }
                .launchIn(this)

            // Only logs; it changes no state.
            heliosCoreService.getEventFlowFor("INTERSTITIAL_BLOCKED")
                .onEach { logger.d(TAG, LoggingMetaTags.ads, "Interstitial blocked.") }
                .launchIn(this)
        }
    }

    /** After ad shown, clear cache and prefetch next. */
    override fun onAdShowedFullScreenContent() {
        // Turns the status bar black while the ad covers the screen; reset on dismiss.
        logger.d(TAG, LoggingMetaTags.ads, "Ad showed fullscreen content.")
        systemUiController.setStatusBar { it.copy(SystemUIController.SystemUiColor.Black) }
        // Clearing first keeps the ad being shown from being handed out again by getCachedAd.
        interstitialRepo.clearCachedAd()
        recordTimeShownForAd()
        onAdShownFullScreen()
        // The recording above and this prefetch run in separate coroutines, and this code does not
        // order them, so the prefetch's cap check may read the ads state before the new display
        // session is stored.
        popupTrace?.let { scope.launch { heliosCoreService.perfMonitor.end(it) } }
        scope.launch { prefetchInterstitialIfNeeded(UtilKit.context, skipInTimeoutCheck = false) }
    }

    override fun onAdDismissedFullScreenContent() {
        logger.d(TAG, LoggingMetaTags.ads, "Ad dismissed fullscreen content.")
        // Undoes the status bar change made when the ad showed.
        systemUiController.reset()
        onAdDismissedFullScreen()
        // The dismiss time becomes the baseline for both the time-based cap and the refresh
        // window, and clearing isShowingInterstitial ends the unconditional refresh block.
        scope.launch {
            try {
                val config = heliosCoreService.getHeliosConfig()
                val updatedAdsState = config.adsState.copy(
                    lastInterstitialDismissedDateTime = Date().time,
                    isShowingInterstitial = false,
                )

               heliosCoreService.updateAdsState { updatedAdsState }
            } catch (e: Error) {
                // Errors are logged and not rethrown, so dismissal never fails from here.
                logger.e(TAG, LoggingMetaTags.ads, "Error after dismissing ad: $e")
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Leaves the cached ad in place, since it is only cleared when an ad actually shows.
        logger.e(TAG, LoggingMetaTags.ads, "Ad failed to show fullscreen content: $adError.")
    }

    override fun onAdImpression() {
        logger.d(TAG, LoggingMetaTags.ads, "Ad recorded an impression.")
        adImpressionTrace?.let { trace ->
            scope.launch { heliosCoreService.perfMonitor.end(trace) }
        }
    }

    override fun onAdClicked() {
        logger.d(TAG, LoggingMetaTags.ads, "Ad was clicked.")
    }

    // A false from canRequestInterstitialAd skips prefetch entirely; exceptions are logged, not
    // rethrown.
    override suspend fun initialize(context: Context, skipTimeoutCheck: Boolean) {
        try {
            if (!canRequestInterstitialAd()) {
                logger.d(TAG, LoggingMetaTags.ads, "Skipping interstitial ad request: SEV suppression in effect")
                return
            }

            prefetchInterstitialIfNeeded(context, skipTimeoutCheck)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ads, "error during initialize: $e")
        }
    }

    override suspend fun showInterstitialAdIfEnabled(
        pageKeyExiting: String,
        pageKeyEntering: String,
        activity: Activity,
        isSubTabEntryPage: Boolean,
        isSubTabExitPage: Boolean,
        isFromTabTap: Boolean,
    ) {
        // Config is read fresh on every navigation, so ads-free and ads-state changes apply
        // immediately.
        val config = heliosCoreService.getHeliosConfig()
        val adsFree = config.privacyConfig.adsFree == true
        val adsState = config.adsState
        val shouldSuppressForRegisteredUser = heliosCoreService.shouldSuppressAdForRegisteredUser(
            interstitialRepo.slotname
        )

        // A null merged config means no prefetch has loaded one yet, so nothing is shown.
        if (adsFree || shouldSuppressForRegisteredUser || mergedInterstitialConfig == null || isInBackground.value) {
            logger.d(TAG, LoggingMetaTags.ads, "adsFree: $adsFree, " +
                "shouldSuppressForRegisteredUser: $shouldSuppressForRegisteredUser, " +
                "mergedInterstitialConfig: ${mergedInterstitialConfig?.enabled}, " +
                "isInBackground: ${isInBackground.value}")
            return
        }

        val merged = mergedInterstitialConfig ?: return
        val baseExit = merged.config?.pageEnabledExit ?: emptyList()
        // Example: with isFromTabTap false, an entry "Landing Daily Tab Hourly" is dropped before
        // matching.
        val pageEnabledExit = getFilteredPageEnabledExit(baseExit, isFromTabTap)

        // Matching is by substring: with an exit entry "Radar", an exiting key "Radar Map"
        // matches.
        val matchByExiting = merged.enabled &&
            pageKeyExiting != pageKeyEntering &&
            pageEnabledExit.find { pageKeyExiting.contains(it) } != null

        // The entry list is consulted only when no exit entry matched, so the two matches never
        // both hold.
        val matchByEntered = merged.enabled &&
            pageKeyExiting != pageKeyEntering &&
            pageEnabledExit.find { pageKeyExiting.contains(it) } == null &&
            merged.config?.pageEnabledEntry?.any { pageKeyEntering.contains(it) } == true

        // A sub-tab exit page only counts when the config is enabled and the page actually changes.
        val pageMatchesCriteria = merged.enabled &&
            pageKeyExiting != pageKeyEntering &&
            (matchByExiting || matchByEntered || isSubTabExitPage)
        // Comparing with false means any value other than false, such as an in-app message
        // showing, blocks the ad.
        val shouldShow = pageMatchesCriteria && !isSubTabEntryPage && adsState.moEngageInAppMessage == false

        logger.d(
            TAG, LoggingMetaTags.ads,
            "pageKeyExiting: $pageKeyExiting, pageKeyEntering: $pageKeyEntering " +
                "shouldShow: $shouldShow " +
                "pageEnabledExit: $pageEnabledExit " +
                "pageEnabledEntry: ${merged.config?.pageEnabledEntry}",
        )

        if (!shouldShow) return

        // The time-based timeout is never skipped on the show path, unlike refresh prefetches.
        when (val result = checkFrequencyCaps(skipInTimeoutCheck = false)) {
            is FrequencyCapResult.Allowed ->
                showFetchedInterstitialAd(activity)
            is FrequencyCapResult.Blocked ->
                logger.i(TAG, LoggingMetaTags.ads, "Showing interstitial ignored: ${result.reason}")
        }
    }

    // Not changed by this class.
    override var adRequestCount: Int = 0

    /** Drops "Landing Daily Tab" pages from the exit list unless the navigation came from a tab tap. */
    private fun getFilteredPageEnabledExit(basePageEnabledExit: List<String>, isFromTabTap: Boolean): List<String> {
        return if (isFromTabTap) {
            basePageEnabledExit
        } else {
            // Substring filter: any entry containing the phrase is removed, not just exact
            // matches.
            basePageEnabledExit.filter { !it.contains("Landing Daily Tab") }
        }
    }

    /** After reveal: store the display time and session in the ads state. */
    private fun recordTimeShownForAd() {
        // The new state is built from the config snapshot read just before; the update lambda
        // ignores its argument.
        scope.launch {
            val config = heliosCoreService.getHeliosConfig()
            heliosCoreService.updateAdsState {
                config.adsState.copy(
                    lastInterstitialAdDisplayDateTime = Date().time,
                    lastInterstitialAdDisplaySession = config.adsState.totalNumberOfSessions,
                )
            }
        }
    }

    // No-op; background state comes from the APP_IN_BACKGROUND event instead.
    override fun appDidEnterBackground() {}

    override fun appDidBecomeActive() {}

    private suspend fun hasShownInterstitial(): Boolean {
        val config = heliosCoreService.getHeliosConfig()
        // A display time of 0 means no interstitial has been recorded as shown.
        return config.adsState.lastInterstitialAdDisplayDateTime != 0L
    }

    // A null merged config does not block here; only an explicitly disabled one does.
    suspend fun canRequestInterstitialAd(): Boolean {
        val mergedConfig = heliosCoreService.getMergedInterstitialConfig()
        if (mergedConfig != null && !mergedConfig.enabled) {
            logger.d(TAG, LoggingMetaTags.ads, "Skipping interstitial ad request: Interstitial disabled")
            return false
        }

        // SEV suppression is enforced only when suppressOnSev is explicitly configured.
        val suppressOnSev = mergedConfig?.config?.suppressOnSev ?: return true
        val targeting = heliosCoreService.wxAdTargeting ?: return true

        val sev = targeting.getData()?.get("sev") ?: return true
        // Splits on commas without trimming: "1,3" gives "1" and "3", and if suppressOnSev
        // contains "3" the request is refused; "1, 3" gives " 3" instead.
        val activeSeverityCodes = sev.split(',')

        return activeSeverityCodes.none { it in suppressOnSev }
    }

    /**
     * Checks if each Frequency Cap Type is satisfied and returns the result.
     */
    internal suspend fun checkFrequencyCaps(
        skipInTimeoutCheck: Boolean = false,
    ): FrequencyCapResult {
        val heliosConfig = heliosCoreService.getHeliosConfig()
        // With no config yet, every check is blocked.
        val configWithAds = mergedInterstitialConfig ?: return FrequencyCapResult.Blocked("No interstitial configuration")

        // Only apply session-level freq caps when totalNumberOfSessions != lastInterstitialAdDisplaySession.
        val adsState = heliosConfig.adsState
        val totalNumSessions = adsState.totalNumberOfSessions
        val lastShowSession = adsState.lastInterstitialAdDisplaySession
        // Session caps are skipped when an ad was already displayed in the current session.
        // Example: total 7, last display session 7 skips straight to the refresh checks.
        if (lastShowSession != totalNumSessions) {
            val freqAmount = configWithAds.config?.sessionBaseFreqCap ?: 0

            // A positive sessionBaseFreqCap counts sessions; otherwise the dismiss time is the
            // baseline.
            if (freqAmount > 0) {
                if (!isSessionBaseFreqCapAllowed()) {
                    return FrequencyCapResult.Blocked("Session base frequency cap not met")
                }
            } else {
                val baseline = adsState.lastInterstitialDismissedDateTime
                // Never dismissed: only the sessions delay applies. Example: sessionsDelay 2
                // allows from session 3 onward.
                if (baseline == 0L) {
                    val sessionsDelay = configWithAds.config?.sessionsDelay ?: 0
                    val totalNumberOfSessions = heliosConfig.adsState.totalNumberOfSessions
                    val isAllowed = totalNumberOfSessions > sessionsDelay
                    if (!isAllowed) {
                        return FrequencyCapResult.Blocked("SessionsDelay not met (fresh install)")
                    }
                } else if (!skipInTimeoutCheck && inTimeoutWindow(baseline)) {
                    return FrequencyCapResult.Blocked("Still in timeout window (timeBaseFreqCapInMinutes)")
                }
            }
        }

        // The refresh window and refresh cap apply in every session, including the one the last ad
        // showed in.
        if (inRefreshTimeoutWindow(
                previousDismissTime = adsState.lastInterstitialDismissedDateTime,
                isShowingInterstitial = adsState.isShowingInterstitial
            )
        ) {
            return FrequencyCapResult.Blocked("Still in refresh timeout window")
        }
        if (isRefreshCapPerSessionBlocked(adsState)) {
            return FrequencyCapResult.Blocked("Refresh cap per session reached")
        }

        return FrequencyCapResult.Allowed
    }

    /** Before the first reveal only the sessions delay counts; afterwards the sessions since the last reveal. */
    internal suspend fun isSessionBaseFreqCapAllowed(): Boolean {
        val sessionBaseFreqCap = mergedInterstitialConfig?.config?.sessionBaseFreqCap ?: 0
        // Example: cap 3, last revealed session 5, total 7 gives 2 sessions since, blocked; at
        // total 8 it is allowed.
        if (sessionBaseFreqCap <= 0) return true

        val adsState = heliosCoreService.getHeliosConfig().adsState
        val totalSessions = adsState.totalNumberOfSessions
        val sessionsDelay = mergedInterstitialConfig?.config?.sessionsDelay ?: 0
        val lastDisplayDateTime = adsState.lastInterstitialAdDisplayDateTime
        val lastRevealedSession = adsState.lastInterstitialAdDisplaySession

        // No display recorded yet, so only the sessions delay applies.
        if (lastDisplayDateTime == 0L) {
            val isAllowed = totalSessions > sessionsDelay
            logger.d(
                TAG, LoggingMetaTags.ads,
                "sessionBaseFreqCap (before first reveal): totalSessions: $totalSessions, " +
                    "sessionsDelay: $sessionsDelay, isAllowed: $isAllowed",
            )
            return isAllowed
        }

        val sessionsSinceLastReveal = totalSessions - lastRevealedSession
        val isAllowed = sessionsSinceLastReveal >= sessionBaseFreqCap
        logger.d(
            TAG, LoggingMetaTags.ads,
            "sessionBaseFreqCap (after first reveal): totalSessions: $totalSessions, " +
                "lastRevealedSession: $lastRevealedSession, " +
                "sessionsSinceLastReveal: $sessionsSinceLastReveal, " +
                "sessionBaseFreqCap: $sessionBaseFreqCap, isAllowed: $isAllowed",
        )
        return isAllowed
    }

    private fun inTimeoutWindow(previousDismissTime: Long): Boolean {
        if (!isTimeBasedCapEnabled()) return false

        val timeNow = Date().time
        // Milliseconds are truncated to whole seconds. Example: refreshAge 240 and a dismiss 239.9
        // seconds ago gives 239, still inside the window.
        val secondsSinceLastDismissed = (timeNow - previousDismissTime) / 1000
        logger.d(
            TAG, LoggingMetaTags.ads,
            "timeNow: $timeNow, lastInterstitialDismissedDateTime: $previousDismissTime, " +
                "secondsSinceLastDismissed: $secondsSinceLastDismissed, refreshAge: $refreshAge",
        )
        return secondsSinceLastDismissed < refreshAge
    }

    private fun isTimeBasedCapEnabled(): Boolean {
        return (mergedInterstitialConfig?.config?.timeBaseFreqCapInMinutes ?: 0) > 0
    }

    /** An interstitial still on screen always counts as inside the refresh window. */
    internal fun inRefreshTimeoutWindow(previousDismissTime: Long, isShowingInterstitial: Boolean = false): Boolean {
        // Checked first, so an ad still on screen does not block when the refresh time is
        // disabled.
        if (refreshTimeInSeconds <= 0L) return false
        if (isShowingInterstitial) return true
        // Never dismissed means there is no refresh window to be inside.
        if (previousDismissTime == 0L) return false

        val timeNow = Date().time
        val secondsSinceLastDismissed = (timeNow - previousDismissTime) / 1000
        logger.d(
            TAG, LoggingMetaTags.ads,
            "timeNow: $timeNow, lastInterstitialDismissedDateTime: $previousDismissTime, " +
                "secondsSinceLastDismissed: $secondsSinceLastDismissed, " +
                "refreshTimeInSeconds: $refreshTimeInSeconds, isShowingInterstitial: $isShowingInterstitial",
        )
        return secondsSinceLastDismissed < refreshTimeInSeconds
    }

    internal fun isRefreshCapPerSessionBlocked(adsState: AdsState): Boolean {
        // Example: cap 2 allows counts 0 and 1 and blocks at 2; this class never increments the
        // count.
        val cap = refreshCapPerSession ?: return false
        val canRefresh = adsState.interstitialRefreshCountThisSession < cap
        logger.d(
            TAG, LoggingMetaTags.ads,
            "interstitialRefreshCountThisSession: ${adsState.interstitialRefreshCountThisSession}, " +
                "refreshCapPerSession: $cap, canRefresh: $canRefresh",
        )
        return !canRefresh
    }

    private suspend fun prefetchInterstitialIfNeeded(context: Context, skipInTimeoutCheck: Boolean) {
        val heliosConfig = heliosCoreService.getHeliosConfig()
        try {
            // The timeout wraps only a read of the already fetched config; if it expires, adsFree
            // keeps its previous value.
            withTimeoutOrNull(1000L) {
                adsFree = heliosConfig.privacyConfig.adsFree == true
                logger.d(TAG, LoggingMetaTags.ads, "get adsFree: $adsFree.")
            }
            if (adsFree) return

            if (heliosCoreService.shouldSuppressAdForRegisteredUser(interstitialRepo.slotname)) {
                logger.i(TAG, LoggingMetaTags.ads, "Prefetching ignored due to registered user config.")
                return
            }

            // Refreshed on each prefetch, so the show path uses the config from the latest
            // prefetch.
            mergedInterstitialConfig = heliosCoreService.getMergedInterstitialConfig()
            val config = mergedInterstitialConfig
            if (config == null) {
                logger.e(TAG, LoggingMetaTags.ads, "No interstitial configuration.")
                return
            }
            if (!config.enabled) {
                logger.i(TAG, LoggingMetaTags.ads, "Interstitial configuration disabled.")
                return
            }

            // skipInTimeoutCheck is also passed on to the repository's prefetch.
            when (val result = checkFrequencyCaps(skipInTimeoutCheck)) {
                is FrequencyCapResult.Allowed ->
                    interstitialRepo.prefetchInBackground(context, skipInTimeoutCheck)
                is FrequencyCapResult.Blocked ->
                    logger.i(TAG, LoggingMetaTags.ads, "Prefetching ignored: ${result.reason}")
            }
        } catch (e: Throwable) {
            logger.e(TAG, LoggingMetaTags.ads, "Initialization error: $e.")
        }
    }

    private fun showFetchedInterstitialAd(activity: Activity) {
        scope.launch {
            // With no cached ad the show request ends silently.
            val ad = interstitialRepo.getCachedAd() ?: return@launch
            presentAd(ad, activity)
        }
    }

    internal fun presentAd(ad: AdManagerInterstitialAd, activity: Activity) {
        // The callback is set before show so this class receives the show, dismiss and impression
        // events that update the ads state.
        ad.fullScreenContentCallback = this
        ad.show(activity)
    }

    /**
     * Result type for frequency cap checking.
     */
    sealed class FrequencyCapResult {
        /**
         * Every cap passed.
         */
        object Allowed : FrequencyCapResult()
        /**
         * Carries the first failed check's reason, used only in log lines.
         */
        data class Blocked(val reason: String) : FrequencyCapResult()
    }

    companion object {
        const val TAG = "InterstitialAdCoordinator"
    }
}

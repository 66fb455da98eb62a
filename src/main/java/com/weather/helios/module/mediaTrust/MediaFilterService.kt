/*
 * Connects the ad pipeline to the MediaFilter SDK so that ads the SDK flags as blocked are retried
 * or collapsed. initialize() times the SDK start-up with two perf traces and, only on success,
 * calls initListeners(), which collects core-service events under one parent job. Those collectors
 * record each ad model by slot name, register every loaded ad with MediaFilter as an interstitial
 * or a banner, and reset block state on tab, page and pull-to-refresh events. A BLOCK verdict goes
 * to handleBannerAd or handleInterstitialAd, which schedule a delayed refresh, collapse the slot
 * or emit an interstitial event, then record a blocked-ad trace.
 */
package com.weather.helios.module.mediaTrust

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.mediatrust.mediafilter.MediaFilter
import com.mediatrust.mediafilter.model.ActionType
import com.mediatrust.mediafilter.model.AdUnitDetails
import com.weather.helios.AdModel
import com.weather.helios.ads.HeliosLoadAdError
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.common.PerfTraceConstants.FetchTypes
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags.ads
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MediaFilterService(
    private val heliosCoreService: HeliosCoreService,
    private val mediaFilterConfig: MediaFilterConfig,
    private val context: Context,
    private val logger: Logger,
    private val scope: CoroutineScope
) {

    /**
     * Parent of every collector launched with launchIn(this), so cancelling it stops them all; its
     * completion also cancels the pending refreshes in refreshJobs.
     */
    private var job by cancelingJob()
    /**
     * At most one pending delayed refresh per slot name; every read and write happens inside
     * synchronized(refreshJobs), because entries are also removed from the jobs' completion
     * handlers.
     */
    private val refreshJobs = mutableMapOf<String, Job>()
    /**
     * Filled from AD_MODEL_CREATED and keyed by slot name, so a later model for the same slot
     * replaces the earlier one; the reset collectors below look models up here.
     */
    val placementIdToAdModelMap = mutableMapOf<String, AdModel>()

    private val name = "MediaTrust"
    /**
     * Both traces are started together in initialize(), and only one of them is ended, depending
     * on whether the SDK start-up throws.
     */
    private val thirdPartyTrace =
        PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT.copy(
            attributes = mapOf("sdkName" to "MediaTrust"),
            id = "MediaTrust"
        )
    private val thirdPartyTraceError = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_INIT_ERROR.copy(
        attributes = mapOf("sdkName" to "MediaTrust"),
        id = "MediaTrust"
    )

    fun initListeners() {

        job = scope.launch {

            heliosCoreService.getEventFlowFor("AD_MODEL_CREATED")
                .onEach { event ->
                    event as HeliosEvent.AdModelCreated
                    placementIdToAdModelMap[event.adModel.slotName] = event.adModel
                }
                .launchIn(this)


            heliosCoreService.getEventFlowFor("AD_LOADED")
                .onEach { event ->
                    event as HeliosEvent.OnAdLoaded
                    val adModel = event.adModel
                    // Only the slot named by INTERSTITIAL_SLOTNAME takes the interstitial path;
                    // every other slot is treated as a banner and needs its view to be a
                    // ViewGroup.
                    if (adModel.slotName == INTERSTITIAL_SLOTNAME) {
                        // An ad with no view is not registered with MediaFilter at all, so it can
                        // never be reported as blocked.
                        val interstitialView = adModel.adView?.view ?: return@onEach
                        val adUnitDetails = adUnitDetails(adModel)
                        MediaFilter.addInterstitial(
                            interstitialView,
                            adUnitDetails
                        ) { details ->
                            if (details.actionType == ActionType.BLOCK) {
                                handleInterstitialAd(adModel)
                            }
                        }
                    } else {
                        val viewGroup = (adModel.adView?.view as? ViewGroup) ?: return@onEach
                        // Batch-fetched ads count as pre-fetched too; the same rule is used when
                        // the ad renders.
                        val isPreFetch =
                            adModel.fetchType == FetchTypes.PRE_FETCH || adModel.fetchType == FetchTypes.BATCH_FETCH
                        // The failure is logged rather than thrown, so one bad banner doesn't end
                        // the AD_LOADED collector for later ads.
                        try {
                            val adUnitDetails = adUnitDetails(adModel)
                            MediaFilter.addBanner(
                                viewGroup,
                                adUnitDetails,
                                isPreFetch
                            ) { details ->
                                if (details.actionType == ActionType.BLOCK) {
                                    handleBannerAd(adModel)
                                }
                            }
                        } catch (e: Exception) {
                            logger.e(TAG, ads, e) { "Failed to add banner to MediaFilter: ${e.message}" }
                        }
                    }

                }
                .launchIn(this)


            heliosCoreService.getEventFlowFor("ON_DAILY_TAB_SELECTED")
                .onEach { event ->
                    event as HeliosEvent.OnDailyTabSelected
                    // Only the named slot's retry count is cleared; a slot name with no recorded
                    // model is ignored.
                    placementIdToAdModelMap[event.slotName]?.let { adModel ->
                        adModel.blockedAdRequestCount= 0

                    }
                }
                .launchIn(this)

            // A new page or a pull-to-refresh clears the counters of every known slot, and
            // unblocks all of them except a pre-fetched sticky ad, which stays blocked.
            merge(heliosCoreService.getEventFlowFor("ON_NEW_PAGE"),
                heliosCoreService.getEventFlowFor(HeliosEvent.PullToRefresh.name))
                .onEach {
                    placementIdToAdModelMap.forEach { (_, adModel) ->
                        adModel.blockedAdRequestCount = 0
                        if (!adModel.isPrefetchStickyAd) {
                            adModel.isBlocked = false
                        }
                    }
                }
                .launchIn(this)

            heliosCoreService.getEventFlowFor("ON_AD_RENDERED")
                .onEach { event ->
                    val adModel = (event as HeliosEvent.OnAdRendered).adModel
                    val viewGroup = adModel.adView?.view as? ViewGroup
                    val isPreFetch =
                        adModel.fetchType == FetchTypes.PRE_FETCH || adModel.fetchType == FetchTypes.BATCH_FETCH
                    // The status only changes for a pre-fetched or batch-fetched ad already marked
                    // blocked; it is marked as no longer precached once it renders.
                    if (viewGroup != null && isPreFetch && adModel.isBlocked) {
                        try {
                            MediaFilter.changeBannerStatus(
                                viewGroup,
                                false
                            )
                            logger.d(TAG, ads) {"Ad rendered, changed banner status to isPrecached=false for blocked ad slotName: ${adModel.slotName}"}

                        } catch (e: Exception) {
                            logger.e(TAG, ads, e) { "Failed to change banner status in MediaFilter: ${e.message}" }
                        }
                    }
                }
                .launchIn(this)
        }

        job.invokeOnCompletion {
            synchronized(refreshJobs) {
                // Iterates over a copy, so entries removed by a refresh job's own completion
                // handler cannot disturb the loop.
                refreshJobs.values.toList().forEach { it.cancel() }
                refreshJobs.clear()
            }


        }
    }

    /**
     * On failure the exception is logged and not rethrown, the error trace is ended with the
     * message attribute, and the listeners are never started; on success the error trace is
     * discarded and the success trace ended.
     */
    suspend fun initialize() {

        heliosCoreService.perfMonitor.reset(thirdPartyTrace, thirdPartyTraceError)
        heliosCoreService.perfMonitor.start(thirdPartyTrace, thirdPartyTraceError)

        try {
            MediaFilter.initialize(
                context.applicationContext as Application,
                mediaFilterConfig.config.token,
                mediaFilterConfig.config.debugMode,
                true
            )
            logger.d(TAG, ads) {"MediaTrust SDK initialized successfully"}
            heliosCoreService.perfMonitor.reset(thirdPartyTraceError)
            heliosCoreService.perfMonitor.end(thirdPartyTrace)
            initListeners()

        } catch (e: Exception) {
            val errorMessage = "Error initializing MediaTrust SDK: ${e.message}"
            logger.e(TAG, ads, e) { errorMessage }
            heliosCoreService.perfMonitor.reset(thirdPartyTrace)
            heliosCoreService.perfMonitor.updateAttributes(thirdPartyTraceError) { attrs ->
                attrs + mapOf("message" to errorMessage)
            }
            heliosCoreService.perfMonitor.end(thirdPartyTraceError)

        }

    }

    /**
     * Missing metrics values become empty strings and null sizes an empty list; sizes 320x50 and
     * 300x250 become the list ["320x50", "300x250"].
     */
    private fun adUnitDetails(adModel: AdModel): AdUnitDetails {

        val adEvent = adModel.adMetricsAppEvent
        val adInfoObj = adEvent?.adInfoObj
        val adUnitDetails = AdUnitDetails(
            adUnitId = adModel.adUnitId,
            customParams = mapOf(
                "slotName" to adModel.slotName,
                "adSizes" to adModel.adSizes.orEmpty()
                    .map { "${it.width}x${it.height}" },
                "winningBidder" to (adEvent?.logPayload?.winningBidder ?: ""),
                "creativeId" to (adInfoObj?.creativeId ?: ""),
                "lineItemId" to (adInfoObj?.lineItemId ?: ""),
            ))
        return adUnitDetails


    }

    /**
     * The failure event reports the slot as blocked by MediaFilter rather than as a no-fill, with
     * code 1001; the refresh reset is skipped when the core service has no refresh service.
     */
    fun collapseAdContainer(adModel: AdModel) {

        logger.d(TAG, ads) { "collapsing, detected ad block, slotname:${adModel.slotName}" }
        val error = HeliosLoadAdError(
            1001, "Ad blocked",
            "com.mediatrust"
        )
        heliosCoreService.emitEvent(
            HeliosEvent.OnAdFailedToLoad(
                adModel,
                error,
                isNoFill = false,
                isMediaFilterBlocked = true,
            )
        )

        heliosCoreService.refreshService?.resetRefresh(adModel)


    }

    /**
     * With a retry limit above zero, a non-sticky ad gets its count raised and a delayed refresh;
     * a sticky ad gets neither. With a limit of zero or less, the slot is collapsed. The count is
     * not compared with the limit here.
     */
    fun handleBannerAd(adModel: AdModel) {
        logger.d(TAG, ads) { "banner ad blocked by media trust sdk" }
        adModel.isBlocked = true
        // A pre-fetched banner with a 50px-high size is treated as the sticky ad and is not retried
        if (adModel.fetchType == FetchTypes.PRE_FETCH) {
            // For example, a pre-fetched ad whose sizes include 320x50 becomes sticky; a
            // batch-fetched ad is never marked sticky here.
            if (adModel.adSizes?.any { it.height == 50 } == true) {
                adModel.isPrefetchStickyAd = true
            }
        }
        if (mediaFilterConfig.config.adRetryLimit > 0) {
            if (!adModel.isPrefetchStickyAd) {
                adModel.blockedAdRequestCount ++
                adModel.mrValue = MR_VALUE_BLOCKED_AD_RETRY

                logger.d(TAG, ads) { "detected ad blocked,slotname:${adModel.slotName}" }
                synchronized(refreshJobs) {
                    // Replacing any pending job keeps one refresh per slot; with a 5-second delay,
                    // two blocks 3 seconds apart give a single RefreshAd about 5 seconds after the
                    // second block.
                    refreshJobs[adModel.slotName]?.cancel()
                    val newCallBackJob =
                        scope.launch {
                            // The config value is in seconds, so 5 becomes a 5000 ms delay.
                            delay(mediaFilterConfig.config.callbackDelaySeconds * 1000L)
                            heliosCoreService.emitEvent(HeliosEvent.RefreshAd(adModel, true, "Media Filter Service"))
                        }
                    // The map entry is dropped once the refresh fires or is cancelled, unless a
                    // newer job has already replaced it.
                    newCallBackJob.invokeOnCompletion {
                        synchronized(refreshJobs) {
                            if (refreshJobs[adModel.slotName] === newCallBackJob) {
                                refreshJobs.remove(adModel.slotName)
                            }
                        }
                    }
                    // Stored while the lock is still held, so a completion handler that fires
                    // early waits for the lock and then finds this job in the map to remove.
                    refreshJobs[adModel.slotName] = newCallBackJob
                }
            }
        } else {
            collapseAdContainer(adModel)
        }
        // Recorded for every blocked banner, whether it was retried, kept as sticky or collapsed.
        recordBlockingEvent(adModel)
    }

    /**
     * A blocked interstitial is neither retried nor collapsed here; it only emits the blocked
     * event and records the trace.
     */
    fun handleInterstitialAd(adModel: AdModel){
        logger.d(TAG, ads) { "Interstitial blocked by media trust sdk" }

        heliosCoreService.emitEvent(
            HeliosEvent.OnInterstitialBlocked(
                isBlocked = true
            )
        )
        recordBlockingEvent(adModel)
    }

    /**
     * Common ad attributes go in first, so metrics attributes with the same key overwrite them.
     * The trace is started and ended 100 ms apart in a launched coroutine, which the surrounding
     * try does not cover.
     */
    private fun recordBlockingEvent(adModel: AdModel?) {
        try {
            val attributes = mutableMapOf<String, Any?>()

            // Add common ad trace attributes if adModel exists
            adModel?.getCommonAdTraceAttributes()?.let { commonAttrs ->
                attributes.putAll(commonAttrs)
            }

            // Add ad metrics attributes if available
            adModel?.adMetricsAppEvent?.let { metricsEvent ->
                metricsEvent.buildAdMetricAttributes(adModel)?.let { metricAttrs ->
                    attributes.putAll(metricAttrs)
                }
            }

            val blockingEvent = PerfTraceConstants.PERF_TRACE_NAME_BLOCKED_AD.copy(
                attributes = attributes.toMutableMap()
            )
            scope.launch {
                heliosCoreService.perfMonitor.reset(blockingEvent)
                heliosCoreService.perfMonitor.start(blockingEvent)
                delay(100)
                heliosCoreService.perfMonitor.end(blockingEvent)
            }
        } catch (e: Exception) {
            logger.e(TAG, ads, e) { "Failed to record blocking event: ${e.message}" }
        }
    }

    companion object {
        /**
         * Stored on the ad model whenever a blocked banner is scheduled for a retry.
         */
        private const val MR_VALUE_BLOCKED_AD_RETRY = 2
        private const val INTERSTITIAL_SLOTNAME = "weather.interstitial"

        private const val TAG = "MediaFilter"
    }
}

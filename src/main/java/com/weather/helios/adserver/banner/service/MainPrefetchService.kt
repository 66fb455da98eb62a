/*
 * Pre-fetches ads for a configured list of launch slots through the core service's ad server and
 * ad manager, and clears and refills that cache on location updates and on pull-to-refresh events
 * after the first. fetchAd puts an AdModel into the ad server cache before its request runs and
 * attaches a CompletableDeferred. A per-slot listener completes that deferred with true on a
 * loaded event or false on a failure event, and completing it cancels the listener.
 * executePrefetch waits for the core service's batch-fetched flow to emit true, fetches each slot,
 * then stores the slot list that removeAllCache later uses to reset and remove entries. Vertical
 * video slots are tracked in their own list.
 */
package com.weather.helios.adserver.banner.service

import android.content.Context
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.ui.backfill.withoutBackfillSlot
import com.weather.helios.utils.AdUtils
import com.weather.helios.web.canRenderWebAds
import com.weather.helios.web.withoutWebSlots
import com.weather.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * MainPrefetchService pre-caches ad slots. It checks whether an ad has already been cached by
 * AdViewModel before starting a new fetch.
 */

class MainPrefetchService(
    internal val heliosCoreService: HeliosCoreService,
    private val prefetchConfig: PrefetchConfigData? = null,
    internal val scope: CoroutineScope,
    private val context: Context,
    internal val logger: Logger,
) {


    /**
     * Set at the end of executePrefetch to the filtered launch slots, or null when there is no
     * launch config; removeAllCache walks it and sets it back to null.
     */
    var preFetchedAdSlots: List<String>? = null
    /**
     * Set true by the APP_IN_BACKGROUND collector; nothing in this class sets it back to false.
     */
    internal var wasAppInBackground: Boolean = false
    /**
     * Copy-on-write, so the filter in removeAllCache iterates a snapshot while other coroutines
     * add or remove slots.
     */
    val verticalVideoAdSlots: MutableList<String> = CopyOnWriteArrayList()
    /**
     * Holds each request job launched by fetchAd so removeAllCache can cancel them.
     */
    private val fetchJobs: MutableList<Job> = mutableListOf()
    /**
     * Starts true, so the first PullToRefresh event only clears the flag; the second and later
     * events clear and re-fetch.
     */
    internal var skipPullToRefresh = true

    /**
     * Listens for location updates, pull-to-refresh and app-in-background events.
     */
    init {
        // The three collectors run as children of this coroutine in scope, so cancelling scope
        // stops all of them.
        scope.launch {
            heliosCoreService
                .getEventFlowFor("LOCATION_UPDATE")
                .onEach {
                    // The cache is cleared first; otherwise fetchAd's hasCache check would return
                    // the old models instead of requesting new ones.
                    removeAllCache()
                    executePrefetch()
                }
                .launchIn(this)

            heliosCoreService
                .getEventFlowFor(HeliosEvent.PullToRefresh.name)
                .onEach {
                    if (skipPullToRefresh) {
                        skipPullToRefresh = false
                    } else {
                        removeAllCache()
                        executePrefetch()
                    }
                }
                .launchIn(this)

            heliosCoreService
                .getEventFlowFor("APP_IN_BACKGROUND")
                .onEach { wasAppInBackground = true }
                .launchIn(this)
        }
    }

    /**
     * Completes the deferred on the first load or failure event for this exact model, then stops
     * listening.
     */
    private fun setupAdListenersForSlot(
        slotName: String,
        adModel: AdModel,
        completableDeferred: CompletableDeferred<Boolean>
    ) {
        val eventFlowJob =
            scope.launch {
                // Events are matched on both slot name and model equality, so events for another
                // model in the same slot do not complete this deferred.
                val adLoadedFlow =
                    heliosCoreService
                        .getEventFlowFor("AD_LOADED")
                        .filter { event ->
                            event is HeliosEvent.OnAdLoaded && event.adModel.slotName == slotName && event.adModel == adModel
                        }
                val nativeAdLoadedFlow =
                    heliosCoreService
                        .getEventFlowFor("NATIVE_AD_LOADED")
                        .filter { event ->
                            event is HeliosEvent.OnNativeAdLoaded && event.adModel.slotName == slotName && event.adModel == adModel
                        }
                val adFailedFlow =
                    heliosCoreService
                        .getEventFlowFor("AdFailedToLoad")
                        .filter { event ->
                            event is HeliosEvent.OnAdFailedToLoad && event.adModel.slotName == slotName && event.adModel == adModel
                        }
                // complete has an effect only the first time, so the first matching event decides
                // the result: true for loaded or native loaded, false for failed.
                merge(adLoadedFlow, nativeAdLoadedFlow, adFailedFlow)
                    .onEach { event -> completableDeferred.complete(event !is HeliosEvent.OnAdFailedToLoad) }
                    .launchIn(this)
            }

        // Ensure the listener job terminates when the prefetch deferred completes
        completableDeferred.invokeOnCompletion {
            logger.d(TAG, LoggingMetaTags.ads) { "Prefetch Job has completed for ${slotName}." }
            // Cancelling here also runs when removeAllCache cancels the deferred, so no listener
            // outlives its model.
            eventFlowJob.cancel()
        }
    }

    suspend fun executePrefetch() {
        logger.d(TAG, LoggingMetaTags.ads) { "executePrefetch....." }

        val privacyConfig = heliosCoreService.getHeliosConfig().privacyConfig

        // Compared with true, so a null adsFree value lets the prefetch go ahead.
        if (privacyConfig.adsFree == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "fetchAds - adsFree is enabled. Skip batch fetching ads" }
            return
        }

        // Null when there is no config or no launch list; web slots are dropped when the lambda's
        // canRenderWebAds check allows it, and backfill slots are dropped.
        val batchAdSlots =
            prefetchConfig?.launch?.let { slots ->
                slots
                    .withoutWebSlots(heliosCoreService.getAdConfigs()) { canRenderWebAds(context, logger) }
                    .withoutBackfillSlot()
            }

        // Suspends until the flow emits true; if the flow ends without emitting true, firstOrNull
        // returns null and the slots are fetched anyway.
        batchAdSlots?.let { slots ->
            heliosCoreService.firstAdAndBatchFetchedCompletedFlow
                .filter { it }
                .firstOrNull()

            // Call fetchAd for each ad slot in slots
            slots.forEach { slot ->
                val adServer = fetchAd(slot)
                logger.d(TAG, LoggingMetaTags.ads) { "Prefetch cache adSlots: ${adServer.slotName}" }
            }
        }

        preFetchedAdSlots = batchAdSlots
    }

    /**
     * Fetches an ad for the given slot and caches it, unless an ad is already cached for it.
     * @param slotName The ad slot to fetch.
     */
    fun fetchAd(slotName: String, forceNativeAd: Boolean = false): AdModel {
        logger.d(TAG, LoggingMetaTags.ads) { "Start fetchAd for $slotName" }

        val adServer = heliosCoreService.adServer
        // A cached slot returns its existing model with no new listener or request.
        if (adServer?.hasCache(slotName) == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] prefetch skipped - ad already cached by AdViewModel" }
            return heliosCoreService.adServer?.getCache(slotName) ?: AdModel(slotName)
        }

        // weekDayIndex and fcndIndex both receive this same value, computed twice.
        val slot = AdUtils.extractLastNumbers(slotName, -1) - 1
        val adUnit = AdUnit(slotName)

        val adParams =
            AdParameters(
                adUnit = adUnit,
                weekDayIndex = AdUtils.extractLastNumbers(slotName, -1) - 1,
                isDailyPage = slotName.matches(Regex("weather\\.daily\\d+")),
                fcndIndex = slot
            )

        val adModel = heliosCoreService.getAdModel(adParams, context)
        adModel.fetchType = PerfTraceConstants.FetchTypes.PRE_FETCH

        // Cached before the request starts, so a repeated fetchAd for the same slot returns this
        // model instead of requesting again.
        heliosCoreService.adServer?.putCache(slotName, adModel)

        val completableDeferred = CompletableDeferred<Boolean>()
        // prefetchVerticalVideoAd awaits this deferred and the removal methods cancel it.
        adModel.adViewCache = completableDeferred

        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] prefetch - prepareAdModel" }

        // Set up event listener that marks the job as complete when ad loads or fails
        setupAdListenersForSlot(slotName, adModel, completableDeferred)

        fetchJobs +=
            scope.launch {
                val server = heliosCoreService.adServer
                if (server == null) {
                    // With no ad server the deferred completes false at once, so anyone awaiting
                    // it does not wait for an event.
                    completableDeferred.complete(false)
                } else if (forceNativeAd) {
                    heliosCoreService.adManager.requestNativeAd(adModel, this)
                } else {
                    heliosCoreService.adManager.requestAd(adModel, this)
                }
            }

        return adModel
    }

    /**
     * Prefetches a vertical video ad for the given slot and waits until its ad view is ready.
     * @param slotName The vertical video ad slot to prefetch.
     */
    suspend fun prefetchVerticalVideoAd(slotName: String) {
        logger.d(TAG, LoggingMetaTags.ads) { "prefetchVerticalVideoAd: $slotName" }

        val privacyConfig = heliosCoreService.getHeliosConfig().privacyConfig

        if (privacyConfig.adsFree == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "prefetchVerticalVideoAd - adsFree is enabled. Skipping." }
            return
        }

        // Passes forceNativeAd as true, so a new request goes through requestNativeAd.
        val prefetchAd = fetchAd(slotName, true)
        logger.d(TAG, LoggingMetaTags.ads) { "prefetchVerticalVideoAd cache: ${prefetchAd.slotName}" }
        // Added on every call, even when fetchAd returned an already cached model.
        verticalVideoAdSlots.add(slotName)

        try {
            // Returns once the listener completes the deferred; a cancel from a removal method
            // throws here and is logged. A cached model with no deferred returns at once.
            prefetchAd.adViewCache?.await()
        } catch (e: Exception) {
            logger.d(TAG, LoggingMetaTags.ads) { "prefetchVerticalVideoAd: $slotName await failed" }
        }
    }

    /**
     * Removes all prefetched ads from the cache, cancels pending fetch jobs and clears the prefetched slots.
     */
    suspend fun removeAllCache() {
        heliosCoreService.adServer?.let { adServer ->
            preFetchedAdSlots?.forEach { slotName ->
                adServer.resetAdSlotStateModel(slotName)

                // Cancel all ad fetching jobs
                fetchJobs.forEach { it.cancel() }
                // This runs inside the per-slot loop, so after the first slot the job list is
                // already empty.
                fetchJobs.clear()
                adServer.getCache(slotName)?.let { adModel ->
                    adModel.adViewCache?.cancel()
                    adModel.adViewCache = null
                }

                logger.d(TAG, LoggingMetaTags.ads) { "Remove cache for $slotName" }
                adServer.removeCache(slotName)
            }

            // Pending vertical video fetch jobs were cancelled above too, so their cache entries
            // and deferreds are cleared as well.
            if (!preFetchedAdSlots.isNullOrEmpty()) {
                // Only vertical video slots whose deferred is still pending are removed; completed
                // ones stay cached. This step runs only when launch slots were prefetched.
                removeVerticalVideoAdCache(
                    verticalVideoAdSlots.filter { adServer.getCache(it)?.adViewCache?.isCompleted == false }
                )
            }

            // Reset so a second call removes nothing until executePrefetch runs again.
            preFetchedAdSlots = null
        }
    }

    /**
     * Removes in-memory ad cache for the specified vertical video ad slots only.
     * @param slotNames List of ad slot IDs to clear cache for.
     */
    suspend fun removeVerticalVideoAdCache(slotNames: List<String>) {
        // With no ad server nothing is removed, including entries in verticalVideoAdSlots.
        heliosCoreService.adServer?.let { adServer ->
            for (slotName in slotNames) {
                adServer.resetAdSlotStateModel(slotName)
                adServer.getCache(slotName)?.let { adModel ->
                    adModel.adViewCache?.cancel()
                    adModel.adViewCache = null
                }
                adServer.removeCache(slotName)
                verticalVideoAdSlots.remove(slotName)
                logger.d(TAG, LoggingMetaTags.ads) { "Remove vertical video ad cache for $slotName" }
            }
        }
    }

    companion object {
        private const val TAG = "MainPrefetchService"
    }
}

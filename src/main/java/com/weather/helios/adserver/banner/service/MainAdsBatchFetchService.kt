/*
 * Prefetches a page's ads in batches as the user navigates, and reports when each batch has
 * finished. Helios events drive it. A new page runs executeBatchFetch, which decides whether the
 * page is really new. It clears the previous batch's cache when the batch config pattern changes,
 * then calls fetchAds. fetchAds filters the configured slots, applies a cooldown and a duplicate
 * guard, and publishes the list on adSlotFlow. A queue processor collects that flow and splits it
 * into chunks. For each slot it calls fetchAd, which caches an AdModel, attaches a
 * CompletableDeferred that load or failure events resolve, and launches the request. A watcher
 * then sets batchFetchCompletedFlow once every queued slot's deferred has completed. The page
 * keys, the fetched-pattern set and the tracked jobs are state shared by all these paths.
 */
package com.weather.helios.adserver.banner.service

import android.content.Context
import androidx.annotation.VisibleForTesting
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
import com.weather.util.coroutines.cancelingJob
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.text.Regex

/**
 * Implements AdsBatchFetchService, and every coroutine it starts is launched in the given scope,
 * so cancelling that scope stops the listeners, the queue processor and in-flight requests.
 */
class MainAdsBatchFetchService(
    internal val heliosCoreService: HeliosCoreService,
    private val batchConfigData: BatchFetchConfigData,
    private val context: Context,
    internal val scope: CoroutineScope,
    internal val logger: Logger
) : AdsBatchFetchService {
    companion object {
        /**
         * Cooldown in milliseconds between two batch fetches of the same page; executeBatchFetch
         * resets the timer to zero whenever the page key changes.
         */
        private const val BATCH_FETCH_DELAY = 3000L
        /**
         * Longest time in milliseconds the queue processor waits for one chunk's ads before moving
         * on to the next chunk.
         */
        private const val CHUNK_WAIT_TIMEOUT = 2000L
        private const val REOPEN_DECISION_TIMEOUT_MS = 1000L
        private const val TAG = "MainAdsBatchFetchService"
    }

    private var job: Job by cancelingJob()

    /**
     * Cancelled at the start of every executeBatchFetch call.
     */
    @VisibleForTesting
    var pendingForegroundFetchJob: Job by cancelingJob()

    /**
     * Slots queued by the most recent fetchAds; removeAllCacheForPageKey removes their cache
     * entries and then sets this back to null.
     */
    @VisibleForTesting
    var batchFetchedAdSlots: List<String>? = null

    /**
     * Page key of the last page accepted for fetching, used to treat a nested page as the same
     * page and to fill an empty AdModel pageKey when its ad loads.
     */
    @VisibleForTesting
    var currentPageKey: String? = null

    /**
     * Page key whose batch was last queued; each new page compares against it to decide whether to
     * reset the cooldown and remove the old batch's cache.
     */
    @VisibleForTesting
    var lastFetchedPageKey: String? = null

    @VisibleForTesting
    internal var currentPageIsBottomNav = false

    /**
     * Batch config patterns already fetched, so another page matching the same pattern does not
     * fetch again. It is cleared on cache-clear and pull-to-refresh events. Single keys are
     * removed by removeAllCacheForPageKey and, in the nav experiments, on each accepted new page.
     */
    internal val fetchedBatchConfigKeys = mutableSetOf<String>()
    /**
     * Time of the last queued batch from TimeProvider.millis; zero lets the next fetch pass the
     * cooldown check.
     */
    private var lastBatchFetchedTime = 0L
    internal var skipPullToRefresh = false
    internal var isAppInBackground = false
    internal var queueProcessorJob: Job? = null

    /**
     * Becomes true when a batch finishes or is skipped for any reason; in this class only an
     * AdCacheCleared event sets it back to false.
     */
    internal val batchCompletedStateFlow = MutableStateFlow(false)
    override val batchFetchCompletedFlow: StateFlow<Boolean> = batchCompletedStateFlow.asStateFlow()

    internal var inTopNavExperiment = false
    internal var inSubAdNav = false
    /**
     * Default chunk size for the queue processor, taken from the batch config's groupSize.
     */
    override var defaultBatchfetchSize = batchConfigData.groupSize

    /**
     * Request, view-destroy and completion-watch jobs, all cancelled together by
     * removeAllCacheForPageKey.
     */
    private val fetchJobs = mutableListOf<Job>()
    /**
     * Queue of slots to fetch; as a StateFlow it keeps only the latest list and drops an emission
     * equal to the current value.
     */
    internal val adSlotFlow = MutableStateFlow<List<String>>(emptyList())
    /**
     * Guards the writes to currentPageKey and the pull-to-refresh clear of fetchedBatchConfigKeys.
     */
    internal val stateMutex = Mutex()

    init {
        job =
            scope.launch {
                // The experiment flags are read once here, so the event wiring chosen below stays
                // fixed for the life of the service.
                inTopNavExperiment = heliosCoreService.inTopNavExperiment
                inSubAdNav = heliosCoreService.inSubAdNav

                // Listen for cache cleared events
                heliosCoreService
                    .getEventFlowFor(HeliosEvent.AdCacheCleared.name)
                    .onEach { event ->
                        (event as? HeliosEvent.AdCacheCleared)?.let { _ ->
                            batchCompletedStateFlow.value = false
                            fetchedBatchConfigKeys.clear()
                        }
                    }.launchIn(this)

                // Add pull to refresh listener
                heliosCoreService
                    .getEventFlowFor(HeliosEvent.PullToRefresh.name)
                    .onEach { event ->
                        (event as? HeliosEvent.PullToRefresh)?.let { _ ->
                            lastFetchedPageKey = null
                            stateMutex.withLock {
                                fetchedBatchConfigKeys.clear()
                            }
                            skipPullToRefresh = true
                        }
                    }.launchIn(this)

                // Add app in background listener
                heliosCoreService
                    .getEventFlowFor("APP_IN_BACKGROUND")
                    .onEach {
                        // keep track that the app is in the background
                        isAppInBackground = true
                    }.launchIn(this)

                val throttleAction =
                    AdUtils.throttle<Unit>(50L) {
                        // startQueueProcessor cancels and relaunches the collector. Because
                        // adSlotFlow is a StateFlow, the new collector first receives the current
                        // list, so a restart during a batch processes the slots still in that list
                        // again.
                        startQueueProcessor()
                    }

                logger.d(TAG, LoggingMetaTags.ads) { "batchFetch ---- inTopExperiment: $inTopNavExperiment inSubAdNav: $inSubAdNav" }
                // Outside the nav experiments, each new page both starts a batch fetch and
                // restarts the queue processor.
                if (!inTopNavExperiment && !inSubAdNav) {
                    heliosCoreService
                        .getEventFlowFor("ON_NEW_PAGE")
                        .onEach { event ->
                            (event as? HeliosEvent.OnNewPage)?.let { evt ->
                                executeBatchFetch(evt)
                                throttleAction(Unit)
                            }
                        }.launchIn(this)
                } else {
                    // In the nav experiments tab selection drives the queue, new pages trigger the batch fetch
                    heliosCoreService
                        .getEventFlowFor("ON_TAB_SELECTED")
                        .onEach {
                            throttleAction(Unit)
                        }.launchIn(this)
                    heliosCoreService
                        .getEventFlowFor("ON_NEW_PAGE")
                        .onEach { event ->
                            (event as? HeliosEvent.OnNewPage)?.let { evt ->
                                logger.d(TAG, LoggingMetaTags.ads) { "onNewPage (in nav) pageKey: ${evt.pageKey}" }
                                // In the nav experiments, subtab pages never start a batch here;
                                // only top-level pages do.
                                if (!evt.isSubtab) {
                                    executeBatchFetch(evt)
                                }
                            }
                        }.launchIn(this)
                }

                // Starts the first queue processor right away, without going through the throttle.
                launch {
                    startQueueProcessor()
                }
            }
    }

    /**
     * Decides whether a new page needs a batch fetch, clears the previous batch when the batch
     * config pattern changes, and calls fetchAds. Every path that does not fetch, including an
     * exception, sets batchCompletedStateFlow to true. An event with a null pageKey does nothing
     * at all.
     */
    internal suspend fun executeBatchFetch(evt: HeliosEvent.OnNewPage) {
        pendingForegroundFetchJob.cancel()

        evt.pageKey?.let { pageKey ->
            try {
                // A page that asks to skip refresh is never fetched.
                var shouldFetch = !evt.shouldSkipRefresh

                if (shouldFetch) {
                    currentPageKey?.let { current ->
                        val stripCurrent = AdUtils.stripRegexpChars(current)
                        val stripPageKey = AdUtils.stripRegexpChars(pageKey)
                        // Both keys are stripped of regex characters and the current key is
                        // searched for inside the new one. A new key that contains the current key
                        // therefore counts as the same page and is not fetched again.
                        val result = Regex(stripCurrent).containsMatchIn(stripPageKey)
                        shouldFetch = !result
                    }
                }

                val adSlots = batchConfigData.getAdSlots(pageKey)
                logger.d(TAG, LoggingMetaTags.ads) {
                    "executeBatchFetch shouldFetch: $shouldFetch with adSlots: $adSlots isLandingPage: ${evt.isLandingPage}"
                }
                // Subtabs without their own slot list skip the cache bookkeeping below, but
                // shouldFetch alone still decides whether fetchAds runs.
                if ((!evt.isSubtab || adSlots != null) && shouldFetch) {
                    var previousBatchKey: String? = ""
                    val batchConfigKey = getBatchConfigKeyForPageKey(pageKey)

                    // A different page key restarts the cooldown, so only repeat fetches of the
                    // same page are held back by BATCH_FETCH_DELAY.
                    if (lastFetchedPageKey != pageKey) {
                        // Reset cooldown for any location change
                        lastBatchFetchedTime = 0L

                        // Clear cache when moving between different batch configs (not available in subadnav)
                        if (!inTopNavExperiment && !inSubAdNav) {
                            logger.d(TAG, LoggingMetaTags.ads) { "batchFetch check if need to REMOVE cache for ($lastFetchedPageKey)" }
                            lastFetchedPageKey?.let { lastPageKey ->
                                previousBatchKey = getBatchConfigKeyForPageKey(lastPageKey)
                                // Pages matching the same batch config pattern share cached slots,
                                // so the old cache is removed only when the pattern changes;
                                // moving between two keys matched by one pattern keeps their ads.
                                if (previousBatchKey != batchConfigKey) {
                                    removeAllCacheForPageKey(lastPageKey)
                                    // Drops the requested-slot records that fetchAd adds before
                                    // each request, so the new batch can request those slots
                                    // again.
                                    heliosCoreService.adServer?.clearRequestedAdSlots()
                                    logger.d(TAG, LoggingMetaTags.ads) { "batchFetch REMOVE cache for ($lastFetchedPageKey)" }
                                } else {
                                    logger.d(TAG, LoggingMetaTags.ads) { "batchFetch SKIP REMOVE cache - same BatchConfig pattern ($previousBatchKey)" }
                                }
                            }
                        }
                    }

                    if (previousBatchKey != batchConfigKey) {
                        logger.d(TAG, LoggingMetaTags.ads) { "batchFetch nullify lastFetchedPageKey: $lastFetchedPageKey current: ($pageKey)" }
                        lastFetchedPageKey = null
                    }
                }

                if (shouldFetch) {
                    stateMutex.withLock {
                        currentPageKey = pageKey
                        currentPageIsBottomNav = false
                    }

                    // In the nav experiments a revisited pattern is removed from the fetched set
                    // so fetchAds runs again; slots already cached are filtered out there instead.
                    if (inTopNavExperiment || inSubAdNav) {
                        getBatchConfigKeyForPageKey(pageKey)?.let { batchConfigKey ->
                            fetchedBatchConfigKeys.remove(batchConfigKey)
                        }
                    }
                    fetchAds(pageKey)
                } else {
                    // Releases anyone waiting on batchFetchCompletedFlow even though nothing was
                    // fetched.
                    batchCompletedStateFlow.value = true
                }
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.ads) { "Error in batchFetch onNewPage: $e" }
                batchCompletedStateFlow.value = true
            }
        }
    }

    /**
     * Returns the pattern string of the first batch config whose pageKey, used as a regex, is
     * found anywhere in pageKey. Configs without a pageKey are skipped, and the result is null
     * when none match.
     */
    private fun getBatchConfigKeyForPageKey(pageKey: String): String? =
        batchConfigData.batch.find { config ->
            config.pageKey?.let { Regex(it).containsMatchIn(pageKey) } ?: false
        }?.pageKey

    /**
     * Starts a fetch for each slot of one chunk and suspends until their deferreds complete. An
     * inactive scope stops it at the start or leaves the remaining slots unstarted.
     */
    internal suspend fun processChunk(
        chunk: List<String>,
        pageKey: String = ""
    ) {
        if (!scope.isActive) return

        logger.d(TAG, LoggingMetaTags.ads) { "Processing chunk of ${chunk.size} ad slots: $chunk" }

        val adViewCaches =
            chunk.map { slot ->
                var adViewCache: Deferred<Boolean>? = null
                if (scope.isActive) {
                    // skip slots that were requested or cached while waiting in the queue
                    if ((inTopNavExperiment || inSubAdNav) && heliosCoreService.adServer?.hasCache(slot) == true) {
                        logger.d(TAG, LoggingMetaTags.ads) { "Slot $slot was requested/cached while in queue, skipping" }
                    } else {
                        val adModel =
                            fetchAd(slot).also {
                                // The queue processor passes no pageKey, so it is empty here and
                                // the load listener later fills it from currentPageKey.
                                it.pageKey = pageKey
                                logger.d(TAG, LoggingMetaTags.ads) { "Batchfetch cache adSlots: ${it.slotName}" }
                            }
                        adViewCache = adModel.adViewCache
                    }
                }
                adViewCache
            }

        try {
            // A slot whose ad fails completes with false and does not throw. awaitAll throws only
            // when a deferred is cancelled or completed exceptionally, and that also ends the wait
            // for the rest of this chunk.
            adViewCaches.filterNotNull().awaitAll()
        } catch (e: Exception) {
            // a failed slot does not stop the rest of the batch
        }
    }

    /**
     * Resolves the slot's deferred from Helios events: true on a banner or native load, false on a
     * load failure. Events must match both the slot name and this exact AdModel, so a different
     * request for the same slot cannot resolve it.
     */
    private fun setupAdListenersForSlot(
        slotName: String,
        adModel: AdModel,
        completableDeferred: CompletableDeferred<Boolean>
    ) {
        val adListenersJob =
            scope.launch {
                val adLoaded =
                    heliosCoreService.getEventFlowFor("AD_LOADED").filter { event ->
                        event is HeliosEvent.OnAdLoaded && event.adModel.slotName == slotName && event.adModel == adModel
                    }
                val nativeAdLoaded =
                    heliosCoreService.getEventFlowFor("NATIVE_AD_LOADED").filter { event ->
                        event is HeliosEvent.OnNativeAdLoaded && event.adModel.slotName == slotName && event.adModel == adModel
                    }
                val adFailedToLoad =
                    heliosCoreService.getEventFlowFor("AdFailedToLoad").filter { event ->
                        event is HeliosEvent.OnAdFailedToLoad && event.adModel.slotName == slotName && event.adModel == adModel
                    }
                merge(adLoaded, nativeAdLoaded, adFailedToLoad)
                    .onEach { event ->
                        if (adModel.pageKey == "") {
                            adModel.pageKey = currentPageKey ?: ""
                        }
                        // complete succeeds only the first time, so later events for the same
                        // model leave the result unchanged.
                        completableDeferred.complete(event !is HeliosEvent.OnAdFailedToLoad)
                    }.launchIn(this)
            }

        // Once the deferred completes, by an event or otherwise, the listener coroutine is
        // cancelled so it does not outlive the request.
        completableDeferred.invokeOnCompletion {
            logger.d(TAG, LoggingMetaTags.ads) { "BatchFetch Job has completed for $slotName" }
            adListenersJob.cancel()
        }
    }

    /**
     * Replaces any running collector with one that processes each non-empty slot list one chunk at
     * a time; for example, 7 slots with chunk size 3 give chunks of 3, 3 and 1.
     */
    internal fun startQueueProcessor(chunkSize: Int = defaultBatchfetchSize) {
        queueProcessorJob?.cancel()
        queueProcessorJob =
            scope.launch {
                logger.d(TAG, LoggingMetaTags.ads) { "Queue processor started with chunk size: $chunkSize" }
                adSlotFlow
                    .filter { currentAdSlots -> currentAdSlots.isNotEmpty() }
                    .onEach { currentAdSlots ->
                        currentAdSlots.chunked(chunkSize).forEach { chunk ->
                            withTimeoutOrNull(CHUNK_WAIT_TIMEOUT) {
                                processChunk(chunk)
                            }
                        }
                    }.launchIn(this)
            }
    }

    /**
     * Reserves the slot, gets its AdModel, caches it with a fresh CompletableDeferred as
     * adViewCache, registers the load listeners and launches the request. The returned model's
     * deferred resolves when the ad loads or fails.
     */
    fun fetchAd(slotName: String): AdModel {
        val adServer = heliosCoreService.adServer
        if (adServer != null) {
            adServer.addRequestedAdSlot(slotName)
        } else {
            logger.w(TAG, LoggingMetaTags.ads) { "fetchAd: adServer is null, skipping slot reservation for $slotName" }
        }
        logger.d(TAG, LoggingMetaTags.ads) { "Start fetchAd for $slotName" }

        val position = AdUtils.extractLastNumbers(slotName, -1)

        val adUnit = AdUnit(slotName)
        // isDailyPage is true only when the whole name is "weather.daily" followed by digits, such
        // as "weather.daily3". weekDayIndex and fcndIndex both get the extracted number minus
        // one.
        val adParameters =
            AdParameters(
                adUnit = adUnit,
                weekDayIndex = AdUtils.extractLastNumbers(slotName, -1) - 1,
                isDailyPage = slotName.matches(Regex("weather\\.daily\\d+")),
                fcndIndex = position - 1
            )

        val cachedAdModel = heliosCoreService.adServer?.getCache(slotName)
        // A cached model that has no deferred is treated as needing a new request.
        val needsRefetch = cachedAdModel != null && cachedAdModel.adViewCache == null
        val adModel = heliosCoreService.getAdModel(adParameters, context)

        // Only in the nav experiments does a re-fetch swap in a new ad view. The old view is
        // destroyed on the main dispatcher, and that job is tracked so removeAllCacheForPageKey
        // can cancel it.
        if ((inTopNavExperiment || inSubAdNav) && needsRefetch) {
            logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] Re-fetching - creating new adView and destroying old one" }
            val ad = adModel.adView
            adModel.adView = heliosCoreService.adManager.getAdView(adModel)

            val job =
                scope.launch(Dispatchers.Main) {
                    ad?.destroy()
                }
            fetchJobs.add(job)
        }
        heliosCoreService.adServer?.putCache(slotName, adModel)

        val completableDeferred = CompletableDeferred<Boolean>()
        // The completion watcher in fetchAds reads this deferred back from the cache, so it tracks
        // this request's outcome.
        adModel.adViewCache = completableDeferred
        adModel.fetchType = PerfTraceConstants.FetchTypes.BATCH_FETCH
        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] fetchAd - prepareAdModel" }

        // Listeners are registered before the request coroutine is launched.
        setupAdListenersForSlot(slotName, adModel, completableDeferred)

        val fetchJob =
            scope.launch {
                heliosCoreService.adManager.requestAd(adModel, this)
            }
        fetchJobs.add(fetchJob)

        return adModel
    }

    /**
     * Queues the page's slots unless ads are turned off, the pattern was already fetched, the
     * cooldown is running, or no slots remain after filtering. Each of those early exits sets
     * batchCompletedStateFlow to true.
     */
    override suspend fun fetchAds(pageKey: String, chunkSize: Int) {
        val privacyConfig = heliosCoreService.getHeliosConfig().privacyConfig
        if (privacyConfig.adsFree == true) {
            logger.d(TAG, LoggingMetaTags.ads) { "fetchAds - adsFree is enabled. Skip batch fetching ads" }
            batchCompletedStateFlow.value = true
            return
        }

        // Check if this batch config has already been processed
        val batchConfigKey = getBatchConfigKeyForPageKey(pageKey)
        if (batchConfigKey != null && fetchedBatchConfigKeys.contains(batchConfigKey)) {
            logger.d(TAG, LoggingMetaTags.ads) {
                "fetchAds - BatchConfig pattern ($batchConfigKey) has already been fetched for pageKey ($pageKey). Skipping duplicate fetch."
            }
            batchCompletedStateFlow.value = true
            return
        }

        val adSlots =
            batchConfigData.getAdSlots(pageKey)

        // For example, a batch queued at 10,000 ms and a repeat call at 12,500 ms give 2,500 <
        // 3,000, so the call is skipped.
        if (TimeProvider.millis - lastBatchFetchedTime < BATCH_FETCH_DELAY) {
            logger.d(TAG, LoggingMetaTags.ads) { "fetchAds - last batch fetch was less than 3000 second ago. Skip batch fetching ads" }
            batchCompletedStateFlow.value = true
            return
        }

        logger.d(TAG, LoggingMetaTags.ads) { "fetchAds($pageKey) adSlots: $adSlots" }

        val filteredAdSlots =
            if (adSlots == null) {
                batchCompletedStateFlow.value = true
                return
            } else {
                if (inTopNavExperiment || inSubAdNav) {
                    // In the nav experiments, cached slots are not fetched again but are
                    // reassigned to this page key.
                    adSlots.filter { slot ->
                        val isCached = heliosCoreService.adServer?.hasCache(slot) == true
                        if (isCached) {
                            // Update cached ads to current pageKey
                            heliosCoreService.adServer?.getCache(slot)?.pageKey = pageKey
                        }
                        !isCached
                    }
                } else {
                    adSlots
                }
            }

        // drop slots rendered as web ads and slots handled as backfill
        val adConfigs = heliosCoreService.getAdConfigs()
        val finalFilteredAd =
            filteredAdSlots
                .withoutWebSlots(adConfigs) { canRenderWebAds(context, logger) }
                .withoutBackfillSlot()

        if (finalFilteredAd.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.ads) { "fetchAds($pageKey) - every slot renders in a WebView. Skip batch fetching ads" }
            // Mark as completed since there are no ads to fetch
            batchCompletedStateFlow.value = true
            return
        }

        // State is recorded only once slots are actually queued, so skipped calls leave the
        // cooldown and the last page key untouched.
        lastFetchedPageKey = pageKey
        batchFetchedAdSlots = finalFilteredAd
        lastBatchFetchedTime = TimeProvider.millis

        // Mark this batch config as fetched if we have one
        if (batchConfigKey != null) {
            fetchedBatchConfigKeys.add(batchConfigKey)
        }

        logger.d(TAG, LoggingMetaTags.ads) { "Queueing ${finalFilteredAd.size} ad slots for batch fetch" }
        // An equal list is not re-emitted by the StateFlow, so queueing the same list twice
        // processes it only once unless the queue was reset to empty in between.
        adSlotFlow.tryEmit(finalFilteredAd)

        // On each load or failure event, checks whether every queued slot now has a completed
        // deferred; a slot with no cache or deferred counts as done. On the first event where all
        // are done, it marks the batch complete and empties the queue so a restarted processor
        // does not fetch them again.
        val job =
            scope.launch {
                val adLoaded = heliosCoreService.getEventFlowFor("AD_LOADED")
                val nativeAdLoaded = heliosCoreService.getEventFlowFor("NATIVE_AD_LOADED")
                val adFailedToLoad = heliosCoreService.getEventFlowFor("AdFailedToLoad")
                merge(adLoaded, nativeAdLoaded, adFailedToLoad)
                    .filter {
                        finalFilteredAd.all { slot ->
                            heliosCoreService.adServer?.getCache(slot)?.adViewCache?.isCompleted ?: true
                        }
                    }.firstOrNull()

                batchCompletedStateFlow.value = true
                adSlotFlow.tryEmit(emptyList())
                logger.d(TAG, LoggingMetaTags.ads) { "Batchfetch completed - all slots processed" }
            }
        fetchJobs.add(job)
    }

    /**
     * True when any batch config lists the slot, whichever page is shown.
     */
    override fun isBatchFetchSlot(slotName: String): Boolean = batchConfigData.batch.any { config -> config.adSlots.contains(slotName) }

    /**
     * Cancels every tracked fetch job and removes cache and slot state for the last batch's slots.
     * It also drops the page's pattern from the fetched set so that pattern can be fetched again.
     */
    override suspend fun removeAllCacheForPageKey(pageKey: String) {
        fetchJobs.forEach { it.cancel() }
        fetchJobs.clear()

        // When adServer is null the slot list is kept, so a later call can still remove those
        // slots.
        heliosCoreService.adServer?.let { adServer ->
            batchFetchedAdSlots?.let { slots ->
                slots.forEach { slotName ->
                    adServer.resetAdSlotStateModel(slotName)
                    adServer.removeCache(slotName)
                }
                batchFetchedAdSlots = null
            }
        }

        // Remove the specific batch config key for this page key only
        val batchConfigKey = getBatchConfigKeyForPageKey(pageKey)
        if (batchConfigKey != null) {
            fetchedBatchConfigKeys.remove(batchConfigKey)
            logger.d(TAG, LoggingMetaTags.ads) { "Removed BatchConfig pattern ($batchConfigKey) for pageKey ($pageKey) from fetched set, allowing re-fetch" }
        }
    }
}

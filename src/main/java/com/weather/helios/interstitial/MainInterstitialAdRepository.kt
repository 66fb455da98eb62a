/*
 * Loads one interstitial ad for the weather interstitial slot and keeps it in a one-entry
 * in-memory cache as a Deferred Result. request runs under a mutex and returns the cached Deferred
 * if present. Otherwise requestAndCacheAd waits for the core service's first-ad signal, builds the
 * ad model and request through requestRealAd, and loads the ad on the main thread by turning the
 * load callback into a suspension. prefetchInBackground clears the cache and then calls request.
 * getCachedAd reads only a finished entry. Performance traces are started and ended in launched
 * coroutines around each load.
 */
package com.weather.helios.interstitial

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.ads.HeliosAdRequest
import com.weather.helios.ads.LegacyHeliosAdRequest
import com.weather.helios.ads.LegacyResponseInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.AdUtils
import com.weather.util.cache.LruCache
import com.weather.util.logging.Logger
import kotlin.Result
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Besides its repository role, this class is itself a load callback, which requestSampleAd passes
 * as the listener.
 */
class MainInterstitialAdRepository(
    private val scope: CoroutineScope,
    private val heliosCoreService: HeliosCoreService,
    private val logger: Logger,
) : AdManagerInterstitialAdLoadCallback(), InterstitialAdRepository, KoinComponent {
    override val slotname: String
        get() = WEATHER_INTERSTITIAL

    /**
     * Injected through Koin; supplies the cache expiration time, the logged refreshAge and the
     * adRequestCount read in requestRealAd.
     */
    private val interstitialCoordinator: InterstitialAdCoordinator by inject()
    private val mutex = Mutex()
    /**
     * Lazy, so the coordinator's expiration time is read on first cache use. Capacity 1 means at
     * most one ad is held, under the single INTERSTITIAL key.
     */
    private val inMemoryLruCache by lazy {
        LruCache<Deferred<Result<AdManagerInterstitialAd>>>(
            1, interstitialCoordinator.cacheExpirationTime
        )
    }
    /**
     * Guards against overlapping prefetches; it is checked and set outside the mutex.
     */
    private var prefetching = false

    override suspend fun prefetchInBackground(
        context: Context,
        skipTimeoutCheck: Boolean
    ) {
        // A prefetch started while another is running returns at once without requesting.
        if (prefetching) {
            return
        }
        prefetching = true
        logger.d(TAG, LoggingMetaTags.ads) {
            "Prefetching ad in background"
        }
        try {
            // Clearing first makes request miss the cache, so a fresh ad is loaded instead of the
            // cached one being returned.
            clearCachedAd()
            request(context)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ads) {
                "error requesting interstitial: $e"
            }
        } finally {
            // Reset in finally so a failed prefetch does not block later prefetches.
            prefetching = false
        }
    }

    /**
     * The mutex makes concurrent callers take turns: the first loads and caches, and the next
     * finds the cached Deferred instead of starting a second load.
     */
    override suspend fun request(context: Context): Deferred<Result<AdManagerInterstitialAd>> = mutex.withLock {
        val adManagerInterstitialAd = inMemoryLruCache.get(INTERSTITIAL)
        logger.d(TAG, LoggingMetaTags.ads) {
            "refreshAge: ${interstitialCoordinator.refreshAge}, adManagerInterstitialAd: $adManagerInterstitialAd"
        }
        // Only a cache miss triggers a new load. A missing slot config yields a failed Result,
        // while a load error throws from this call.
        adManagerInterstitialAd ?: requestAndCacheAd(context)
    }

    /**
     * takeIf on isCompleted keeps await from suspending on an unfinished entry; a failed Result
     * maps to null.
     */
    override suspend fun getCachedAd(): AdManagerInterstitialAd? =
        inMemoryLruCache.get(INTERSTITIAL)?.takeIf { it.isCompleted }?.await()?.getOrNull()

    override fun clearCachedAd() {
        inMemoryLruCache.remove(INTERSTITIAL)
    }

    /**
     * Suspends until the ad finishes loading, then wraps it in an already-finished Deferred. The
     * not-configured failure Deferred is returned without being cached.
     */
    private suspend fun requestAndCacheAd(
        context: Context,
    ): Deferred<Result<AdManagerInterstitialAd>> {
        // Waits for the first true value from the flow. If the flow ends without one, firstOrNull
        // gives null and loading goes ahead anyway.
        heliosCoreService.firstAdAndBatchFetchedCompletedFlow
            .filter { it }
            .firstOrNull()
        // requestRealAd returns null when prepareAdModel refuses the model.
        val (adUnit, adModel, adRequest) = requestRealAd(context)
            ?: return scope.async {
                Result.failure(
                    IllegalStateException("Ad slot not configured")
                )
            }
        // The Mobile Ads SDK expects load to be called on the main thread; suspendCoroutine holds
        // this coroutine until a callback resumes it.
        val interstitialAd = withContext(Dispatchers.Main) {
                suspendCoroutine<AdManagerInterstitialAd> { continuation ->
                val adUnitId = adModel.adUnitId
                if (adUnitId != null) {
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "adUnitId: $adUnitId vs adUnit slotName: ${adUnit.slotName} plus suffix: ${adUnit.suffix}"
                    }
                    val perfTraceName = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD
                    val perfLoadTraceEvent = perfTraceName.copy(
                        attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                        name = adModel.slotName
                    )
                    val perfTraceNameError = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD_ERROR
                    val perfLoadErrorTraceEvent = perfTraceNameError.copy(
                        attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                        name = adModel.slotName
                    )
                    // Launched so tracing does not delay the load. It ends the ad-request trace,
                    // then resets and starts both the load and error traces; only the one matching
                    // the outcome is ended later.
                    scope.launch {
                        heliosCoreService.perfMonitor.end(
                            PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(
                                name = adModel.slotName
                            )
                        )
                        heliosCoreService.perfMonitor.reset(
                            perfLoadTraceEvent,
                            perfLoadErrorTraceEvent
                        )
                        heliosCoreService.perfMonitor.start(
                            perfLoadTraceEvent,
                            perfLoadErrorTraceEvent
                        )
                    }
                    // The request built by adModel.build must be a non-null LegacyHeliosAdRequest;
                    // otherwise the cast or !! throws here.
                    AdManagerInterstitialAd.load(
                        context,
                        adUnitId,
                        (adRequest!! as LegacyHeliosAdRequest).real,
                        object : AdManagerInterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                super.onAdFailedToLoad(adError)
                                logger.e(TAG, LoggingMetaTags.ads) {
                                    "onAdFailedToLoad: $adError"
                                }
                                // Resumes with a bare Exception, so the caller gets no error
                                // details; the code, message and cause go only into the error
                                // trace.
                                continuation.resumeWithException(Exception())
                                scope.launch {
                                    val errorAttrs = buildMap<String, String> {
                                        put("errorCode", adError.code.toString())
                                        put("message", adError.message)
                                        adError.cause?.let {
                                            // Flattens a multi-line cause into one line for a
                                            // single attribute value.
                                            put("cause", it.toString().trimIndent().lines().joinToString(""))
                                        }
                                        // Creative and line item ids come from the response extras
                                        // and default to empty strings when absent.
                                        adError.responseInfo?.let { responseInfo ->
                                            responseInfo.responseExtras?.let { bundle ->
                                                put("creativeId", bundle.getString("creative_id", ""))
                                                put("lineItem", bundle.getString("line_item_id", ""))
                                            }
                                        }
                                    }
                                    heliosCoreService.perfMonitor.updateAttributes(
                                        event = perfLoadErrorTraceEvent
                                    ) { attributes ->
                                        attributes + errorAttrs + AdUtils.getResponseInfoAttributes(
                                            adError.responseInfo?.let { LegacyResponseInfo(it) })
                                    }
                                    heliosCoreService.perfMonitor.end(perfLoadErrorTraceEvent)
                                }
                            }

                            override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                                super.onAdLoaded(interstitialAd)
                                logger.d(TAG, LoggingMetaTags.ads) {
                                    "Ad was loaded."
                                }
                                // The caller is resumed before the trace attributes are gathered,
                                // so tracing does not hold back delivery of the ad.
                                continuation.resume(interstitialAd)
                                scope.launch {
                                    heliosCoreService.perfMonitor.updateAttributes(
                                        event = perfLoadTraceEvent
                                    ) { attrs ->
                                        attrs + buildMap {
                                            putAll(AdUtils.getResponseInfoAttributes(LegacyResponseInfo(interstitialAd.responseInfo)))
                                            adModel.adMetricsAppEvent?.let { event ->
                                                putAll(event.buildAdMetricAttributes(adModel))
                                            }
                                        }
                                    }
                                    heliosCoreService.perfMonitor.end(perfLoadTraceEvent)
                                }
                            }
                        })
                    // Emitted right after load is called, before either callback runs.
                    heliosCoreService.emitEvent(
                        HeliosEvent.OnAdRequested(
                            adModel = adModel
                        )
                    )
                } else {
                    // Without an ad unit id nothing is loaded, and the suspension fails with this
                    // exception.
                    continuation.resumeWithException(IllegalStateException("Ad unit id missing"))
                }
            }
        }
        // The async body returns an existing value, so the Deferred finishes almost at once.
        // Caching it lets later request calls and getCachedAd reuse the same ad.
        return scope.async {
            Result.success(interstitialAd)
        }.also {
            inMemoryLruCache.put(INTERSTITIAL, it)
        }
    }

    /**
     * Builds the ad unit, model and request in the caller's coroutine context, or returns null
     * when the model cannot be prepared.
     */
    private suspend fun requestRealAd(context: Context): Triple<AdUnit, AdModel, HeliosAdRequest?>? =
        withContext(coroutineContext) {
            val configs = heliosCoreService.getAdConfigs()
            // Looks up the slot named WEATHER_INTERSTITIAL; missing configs or slot leave the
            // suffix null.
            val slot = configs?.adConfig?.adSlot?.find {
                it.name == WEATHER_INTERSTITIAL
            }
            val suffix = slot?.adUnitSuffix
            logger.d(TAG, LoggingMetaTags.ads) {
                "adSlot: $slot"
            }
            val adUnit = AdUnit(
                slotName = slotname,
                suffix = suffix
            )
            val parameters = AdParameters(adUnit = adUnit)
            val adModel = heliosCoreService.getAdModel(parameters, context)
            // Once the coordinator counts at least one ad request, mrValue is set to 2 before
            // preparation.
            if (interstitialCoordinator.adRequestCount > 0) {
                adModel.mrValue = 2
            }
            val prepared = heliosCoreService.prepareAdModel(adModel, parameters)
            // A refused preparation ends with null, which requestAndCacheAd turns into the "Ad
            // slot not configured" failure.
            if (!prepared) return@withContext null
            logger.i(TAG, LoggingMetaTags.ads) {
                "Ad prefetched."
            }
            val adRequest = adModel.build()
            Triple(adUnit, adModel, adRequest)
        }

    /**
     * Loads a fixed example ad unit with an empty request and reports to this class's own callback
     * methods; the result is not cached.
     */
    private suspend fun requestSampleAd(context: Context) {
        withContext(coroutineContext) {
            val adRequest = AdManagerAdRequest.Builder().build()
            AdManagerInterstitialAd.load(
                context,
                "/6499/example/interstitial",
                adRequest,
                this@MainInterstitialAdRepository
            )
        }
    }

    private companion object {
        const val TAG = "InterstitialAdRepository"
        /**
         * Sole cache key, so each put replaces the previous entry.
         */
        const val INTERSTITIAL = "interstitial"

        /**
         * Slot name used both for the config lookup and as slotname for the ad unit.
         */
        const val WEATHER_INTERSTITIAL = "weather.interstitial"
    }
}

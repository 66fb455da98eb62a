package com.weather.helios.config

import android.content.Context
import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_DURATION
import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_ERROR
import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Repository for fetching ad configs from the API with ETag support and local caching.
 *
 * This repository provides ad configs for the app:
 * - Obtains the API key and context data via the MewConfig provider at fetch time
 * - Requests the context key via provider function at fetch time
 * - Supports ETag for cache validation
 * - Stores configs in DataStore together with the context key
 * - Exposes StateFlow for reactive updates
 * - Handles 304 Not Modified responses
 * - Waits for an online network state before making requests
 * - Provides invalidateAndRefetch() for context changes
 *
 * @param dataStoreOverride Optional DataStore used instead of the default one
 */
class CachingAdConfigsRepository(
    context: Context,
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val baseUrl: String,
    private val mewConfigProvider: suspend () -> MewConfig,
    private val contextKeyProvider: suspend () -> AdConfigContextKey,
    private val networkStateReader: NetworkStateReader,
    private val monitor: Monitor? = null,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    serviceOverride: AdConfigService? = null,
    dataStoreOverride: androidx.datastore.core.DataStore<CachedAdConfigs?>? = null,
) : AdConfigsProvider {

    /**
     * Built once per repository. Timeouts are applied to the supplied builder itself, so the
     * caller's builder carries them afterwards.
     */
    private val dataStore: androidx.datastore.core.DataStore<CachedAdConfigs?> = dataStoreOverride ?: context.adConfigsDataStore
    private val service: AdConfigService = serviceOverride ?: getRetrofit(baseUrl, okHttpClientBuilder).create(AdConfigService::class.java)

    /**
     * Null until a cache load or a successful fetch with a body.
     */
    private val _adConfigs = MutableStateFlow<AdConfigs?>(null)
    val adConfigs: StateFlow<AdConfigs?> = _adConfigs.asStateFlow()

    private val _isLoading = MutableStateFlow(false)

    /**
     * Loading state indicating whether the repository is currently fetching ad configs.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Mutex to prevent concurrent fetches
    private val fetchMutex = Mutex()

    /**
     * Internal fetch logic. Must only be called while holding fetchMutex.
     */
    private suspend fun fetchAndCacheInternal(forceRefresh: Boolean): AdConfigs? {
        // This is set before the outer try, so the finally always clears it, even on early returns
        // and throws.
        _isLoading.value = true
        monitor?.start(PERF_TRACE_NAME_AD_CONFIGS_DURATION)

        try {
            try {
                // Wait for network connectivity
                networkStateReader.awaitOnlineState()

                val mewConfig = mewConfigProvider()
                // The context key is read together with the context data and is stored
                // alongside the configs it was fetched under.
                val contextKey = contextKeyProvider()
                val cachedData = dataStore.data.first()

                // Send the cached ETag only when not forcing a refresh and raw JSON is cached
                val etag = if (!forceRefresh && cachedData?.rawJson != null) cachedData.etag else null

                // The message is built only if at least one adapter accepts debug output for ads.
                if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.ads) }) {
                    // The ETag is cut to 20 characters. When no ETag is sent this prints
                    // "null...".
                    val message = "Fetching ad configs (etag: ${etag?.take(20)}..., forceRefresh: $forceRefresh)"
                    logger.adapters.forEach { if (it.filter.d(TAG, LoggingMetaTags.ads)) it.d(TAG, LoggingMetaTags.ads.distinct(), message) }
                }

                val response = service.getAdConfigs(
                    mewConfig.apiKey.key().getOrThrow(),
                    mewConfig.contextData,
                    etag,
                )

                return when {
                    // Retrofit counts only 200..299 as successful, so without this branch a 304
                    // would fall into the error branch and be traced as a failure.
                    response.code() == 304 -> {
                        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.ads) }) {
                            logger.adapters.forEach { if (it.filter.d(TAG, LoggingMetaTags.ads)) it.d(TAG, LoggingMetaTags.ads.distinct(), "Ad configs not modified (304), using cached data") }
                        }
                        monitor?.end(PERF_TRACE_NAME_AD_CONFIGS_DURATION)
                        // Serves the persisted copy the server just confirmed. The StateFlow keeps
                        // whatever value it already had on this path.
                        cachedData?.adConfigs ?: _adConfigs.value
                    }
                    response.isSuccessful -> {
                        val newAdConfigs = response.body()
                        val newEtag = response.headers()["ETag"]

                        // A successful response with an empty body caches nothing, leaves the
                        // StateFlow unchanged and returns null.
                        if (newAdConfigs != null) {
                            // The persisted entry is replaced wholesale, so a missing ETag header
                            // clears the previously stored ETag.
                            dataStore.updateData {
                                CachedAdConfigs(
                                    adConfigs = newAdConfigs,
                                    etag = newEtag,
                                    contextKey = contextKey.toKey(),
                                    cachedAt = System.currentTimeMillis(),
                                    rawJson = newAdConfigs.rawJson,
                                )
                            }
                            // The StateFlow is updated only after the DataStore write completes,
                            // so observers never see configs that failed to persist.
                            _adConfigs.value = newAdConfigs
                            if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.ads) }) {
                                val message = "Fetched and cached new ad configs (etag: ${newEtag?.take(20)}...)"
                                logger.adapters.forEach { if (it.filter.d(TAG, LoggingMetaTags.ads)) it.d(TAG, LoggingMetaTags.ads.distinct(), message) }
                            }
                        }
                        monitor?.end(PERF_TRACE_NAME_AD_CONFIGS_DURATION)
                        newAdConfigs
                    }
                    else -> {
                        // For example "HTTP 500: Internal Server Error".
                        val errorMessage = "HTTP ${response.code()}: ${response.message()}"
                        if (logger.adapters.any { it.filter.e(TAG, LoggingMetaTags.ads) }) {
                            val message = "Failed to fetch ad configs: $errorMessage"
                            logger.adapters.forEach { if (it.filter.e(TAG, LoggingMetaTags.ads)) it.e(TAG, LoggingMetaTags.ads.distinct(), null, message) }
                        }
                        monitor?.start(PERF_TRACE_NAME_AD_CONFIGS_ERROR)
                        monitor?.updateAttributes(PERF_TRACE_NAME_AD_CONFIGS_ERROR) { attrs -> attrs + mapOf("message" to errorMessage) }
                        monitor?.end(PERF_TRACE_NAME_AD_CONFIGS_ERROR)
                        monitor?.end(PERF_TRACE_NAME_AD_CONFIGS_DURATION)
                        // Any other status keeps serving the persisted copy, falling back to the
                        // in-memory one when the store is empty.
                        cachedData?.adConfigs ?: _adConfigs.value
                    }
                }
            } catch (e: Throwable) {
                monitor?.end(PERF_TRACE_NAME_AD_CONFIGS_DURATION)
                if (e is CancellationException) throw e
                if (logger.adapters.any { it.filter.e(TAG, LoggingMetaTags.ads) }) {
                    logger.adapters.forEach { if (it.filter.e(TAG, LoggingMetaTags.ads)) it.e(TAG, LoggingMetaTags.ads.distinct(), e, "Failed to fetch ad configs") }
                }
                monitor?.start(PERF_TRACE_NAME_AD_CONFIGS_ERROR)
                monitor?.updateAttributes(PERF_TRACE_NAME_AD_CONFIGS_ERROR) { attrs -> attrs + mapOf("message" to e.toString()) }
                monitor?.end(PERF_TRACE_NAME_AD_CONFIGS_ERROR)
                // Any other throw falls back to the in-memory value only, because cachedData may
                // not have been read yet. That includes awaitOnlineState, mewConfigProvider, the
                // DataStore read and getOrThrow.
                return _adConfigs.value
            }
        } finally {
            _isLoading.value = false
        }
    }

    private fun getRetrofit(baseUrl: String, okHttpClientBuilder: OkHttpClient.Builder): Retrofit {
        val moshiFactory = MoshiConverterFactory.create(AdConfigsMoshi.moshi)

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                okHttpClientBuilder
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build(),
            )
            .addConverterFactory(RawJsonAdConfigsConverterFactory(moshiFactory))
            .build()
    }

    /**
     * Fetches ad configs from the API with ETag support and caching.
     *
     * This method suspends waiting for network connectivity, ensuring requests
     * are only made when the device is online.
     *
     * If a fetch is already in progress, waits for it to complete before fetching.
     *
     * @param forceRefresh Whether to fetch without sending the cached ETag (true when contexts change)
     * @return The fetched ad configs, or the cached or in-memory ones if not modified or the fetch fails
     */
    suspend fun fetchAndCache(forceRefresh: Boolean = false): AdConfigs? {
        // Use mutex to prevent concurrent fetches - blocks if fetch in progress
        fetchMutex.withLock {
            // The lock is held for the whole fetch, including the wait for network. A second
            // caller therefore runs its own fetch only after the first one finishes.
            return fetchAndCacheInternal(forceRefresh)
        }
    }

    /**
     * Re-fetches ad configs without using the cached ETag.
     *
     * Call this when context values change to ensure fresh ad configs.
     */
    fun invalidateAndRefetch() {
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.ads) }) {
            logger.adapters.forEach { if (it.filter.d(TAG, LoggingMetaTags.ads)) it.d(TAG, LoggingMetaTags.ads.distinct(), "Context changed, invalidating and refetching ad configs") }
        }
        // Fire-and-forget in the injected scope. If a fetch is already running, this one queues on
        // the mutex and then runs without the ETag.
        scope.launch {
            fetchAndCache(forceRefresh = true)
        }
    }

    /**
     * Loads ad configs from cache.
     *
     * This is useful for obtaining ad configs without making a network request.
     *
     * @return The cached ad configs if available, null otherwise
     */
    suspend fun loadFromCache(): AdConfigs? {
        return try {
            val cachedData = dataStore.data.first()
            // The DataStore yields null when nothing has been stored yet.
            if (cachedData != null) {
                if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.ads) }) {
                    val message = "Loaded ad configs from cache (cachedAt: ${cachedData.cachedAt})"
                    logger.adapters.forEach { if (it.filter.d(TAG, LoggingMetaTags.ads)) it.d(TAG, LoggingMetaTags.ads.distinct(), message) }
                }
                // Loading from cache also publishes to the StateFlow, so later getAdConfigs calls
                // take the fast path.
                _adConfigs.value = cachedData.adConfigs
                cachedData.adConfigs
            } else {
                if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.ads) }) {
                    logger.adapters.forEach { if (it.filter.d(TAG, LoggingMetaTags.ads)) it.d(TAG, LoggingMetaTags.ads.distinct(), "No cached ad configs found") }
                }
                null
            }
        } catch (e: Exception) {
            // Only Exceptions are caught here. A read failure is treated like an empty cache.
            if (logger.adapters.any { it.filter.e(TAG, LoggingMetaTags.ads) }) {
                logger.adapters.forEach { if (it.filter.e(TAG, LoggingMetaTags.ads)) it.e(TAG, LoggingMetaTags.ads.distinct(), e, "Failed to load ad configs from cache") }
            }
            null
        }
    }

    /**
     * Gets cached ad configs from memory, or fetches if not available.
     *
     * @return The ad configs if available, null otherwise
     */
    override suspend fun getAdConfigs(): AdConfigs? {
        // Return in-memory configs if available (fast path, no lock needed)
        _adConfigs.value?.let { return it }

        // Acquire lock to prevent concurrent operations
        fetchMutex.withLock {
            // Double-check pattern: another coroutine may have set the value while we waited
            _adConfigs.value?.let { return it }

            // Try to load from cache
            val cachedConfigs = loadFromCache()

            // This runs while the mutex is still held. The launched refresh cannot start until
            // getAdConfigs returns.
            if (cachedConfigs != null) {
                // Fetch fresh data in background
                // Note: fetchAndCache will acquire the lock itself, so we launch it
                // asynchronously to avoid deadlock
                scope.launch {
                    fetchAndCache()
                }
                return cachedConfigs
            }

            // No cached data and no in-memory data, fetch and wait
            return fetchAndCacheInternal(forceRefresh = false)
        }
    }

    companion object {
        private const val TAG = "CachingAdConfigsRepository"
        /**
         * Applied separately to connect and to read, so a request can take up to 10 s for each.
         */
        private const val TIMEOUT_SECONDS = 10L
    }
}

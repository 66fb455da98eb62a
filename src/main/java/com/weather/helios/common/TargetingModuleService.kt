/*
 * Builds a Retrofit service for a targeting endpoint and caches the Deferred result of the
 * subclass's fetch, so callers share one request. Callers read through getData, which awaits the
 * cached Deferred within a time limit and otherwise triggers refreshTargeting. refreshTargeting
 * runs fetch under a mutex and skips it when the last fetch was less than FREQUENCY_CAP_MS ago,
 * unless forced. initialize copies the debug flag from the core config in a coroutine. The lazily
 * built retrofit reads that flag on first access, so any access before that coroutine sets it gets
 * the non-debug client.
 */
package com.weather.helios.common

import com.squareup.moshi.Moshi
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.CacheInterceptor
import com.weather.util.UtilKit
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.withTimeoutOrDefault
import com.weather.util.logging.Logger
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * <DataParamType>
 *      Type of the returned data param to be initialized with
 *
 * <ServiceType>
 *      Retrofit service interface created from serviceType
 */
abstract class TargetingModuleService<DataParamType, ServiceType>
(
    val heliosCoreService: HeliosCoreService,
    val logger: Logger,
    val scope: CoroutineScope,
    val okHttpClientBuilder: OkHttpClient.Builder,
    private val serviceType: Class<ServiceType>
) : ITargetingModuleService {

    /**
     * Replaced by each fetch that passes the frequency cap; null until the first one.
     */
    var deferredDataParams: Deferred<DataParamType>? = null
    val retrofit: ServiceType by lazy {
        initRetrofit()
    }

    var baseUrlTemplate: String = "https://targeting.example"

    /**
     * Milliseconds since epoch of the last fetch. The initial -1 lets the first shouldFetch check
     * pass, since now minus -1 is far above the cap.
     */
    var lastFetch: Long = -1L

    private var job: Job by cancelingJob()
    var debug = false
    /**
     * Seconds. getData multiplies by 1000, so the default 1f waits 1000 ms before falling back to
     * getDefaultDataParams.
     */
    var timeout: Float = 1f

    fun getCache() = Cache(UtilKit.context.cacheDir, CACHE_SIZE)

    abstract suspend fun fetch(): Deferred<DataParamType>

    suspend fun getData(): DataParamType? {
        return withTimeoutOrDefault(
            (timeout * 1000).toLong(),
            getDefaultDataParams()
        ) {
            // Returns early only when a cached Deferred exists and yields a non-null value; a null
            // result falls through to a fresh refresh.
            deferredDataParams?.await()?.let {
                return@withTimeoutOrDefault it
            }
            logger.d(TAG, LoggingMetaTags.ads) { "No deferredDataParams, fetching now ${this::class.java}" }
            refreshTargeting()
            deferredDataParams?.await()
        }
    }

    open suspend fun getDefaultDataParams(): DataParamType? {
        return null
    }

    fun initRetrofit(): ServiceType {
        val retroBuilder = Retrofit.Builder()
            .apply {
                baseUrl(baseUrlTemplate)
                this.addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            }

        // Copy of the shared client builder, configured below for connection and read timeouts
        val localClient = okHttpClientBuilder.build().newBuilder()

        // Keep only the logging interceptors
        val logInterceptors = localClient.interceptors().filterIsInstance<HttpLoggingInterceptor>()
        // build().newBuilder() gave a separate builder, so clearing here leaves the shared
        // okHttpClientBuilder's interceptors intact.
        localClient.interceptors().clear()
        logInterceptors.forEach { interceptor ->
            localClient.addInterceptor(interceptor)
        }
        // Set up the rest of the interceptors/cache
        if (debug) {
            // Debug clients wait 15 s instead of 10 s and add a 1 MB on-disk cache in the app
            // cache directory.
            localClient
                .connectTimeout(CONN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(CONN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                // Offline caching
                .addInterceptor(CacheInterceptor()).cache(cache = getCache())
            // Provide forced cache client to retrofit

            retroBuilder.client(localClient.build())
        } else {
            localClient
                .connectTimeout(OKHTTP_DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(OKHTTP_DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)

            retroBuilder.client(localClient.build())
        }
        return retroBuilder.build().create(serviceType)
    }

    override fun initialize() {
        job = scope.launch {
            val heliosConfig = heliosCoreService.getHeliosConfig()
            debug = heliosConfig.debug
        }
    }

    private val fetchMutexLock = Mutex()
    /**
     * Example: with lastFetch at 10000, a call at 10300 gives 300 < 500, so it is within the cap
     * and no fetch starts.
     */
    fun isWithinFrequencyCap() = Date().time - lastFetch < FREQUENCY_CAP_MS
    override suspend fun refreshTargeting(force: Boolean) {
        logger.d(TAG, LoggingMetaTags.ads) { "Refresh targeting? ${shouldFetch(force)}" }

        // The lock makes concurrent callers check the cap one at a time, so only the first caller
        // within a window starts a fetch.
        fetchMutexLock.withLock {
            if (shouldFetch(force)) {
                deferredDataParams = fetch()
                lastFetch = Date().time
            }
        }
    }

    fun shouldFetch(force: Boolean = false) = force || !isWithinFrequencyCap()

    companion object {
        const val OKHTTP_DEFAULT_TIMEOUT_SECONDS = 10L
        const val CONN_TIMEOUT_SECONDS = 15L
        private const val CACHE_SIZE = 1024 * 1024L // 1 MB cache size
        const val TAG = "TargetingService"
        const val FREQUENCY_CAP_MS = 500
    }
}

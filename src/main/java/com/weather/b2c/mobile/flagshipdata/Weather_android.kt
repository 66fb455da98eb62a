/*
 * Builds a ready Weather for Android. It layers a Room store under an in-memory cache, creates the
 * HTTP client, JSON codec, provider repository and connectivity reader, and passes them with the
 * config's settings into CachedWeather. The same client, JSON instance and connectivity reader
 * also feed the static file source. It then starts a background sweep of expired cache rows and,
 * if given, binds a params source on the same coroutine scope.
 */
package com.weather.b2c.mobile.flagshipdata

import android.content.Context

import com.weather.b2c.mobile.dal.core.currentTimeMillis
import com.weather.b2c.mobile.dal.core.net.AndroidNetworkStateReader
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.cache.InMemoryWeatherCache
import com.weather.b2c.mobile.flagshipdata.cache.RoomWeatherCache
import com.weather.b2c.mobile.flagshipdata.cache.buildWeatherDatabase
import com.weather.b2c.mobile.flagshipdata.internal.StaticFileSource
import com.weather.b2c.mobile.flagshipdata.repository.MainWeatherRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.weather.weatherkit.internal.createHttpClient
import com.weather.weatherkit.internal.createJson

/**
 * Android convenience factory. Wires a Room-backed persistent cache, a network state reader
 * and a static file source into a [CachedWeather], and binds [paramsSource] to it when given.
 */
public fun Weather.Companion.create(
    context: Context,
    config: Weather.Config = Weather.Config(),
    logger: Logger = Logger.Null,
    paramsSource: WeatherParamsSource? = null,
): Weather {
    // Falls back to a default WeatherCacheConfig when the config leaves it null.
    val cacheConfig = config.cacheConfig ?: WeatherCacheConfig()

    // Build the chain bottom-up: HttpClient -> ProviderManager -> CachedWeather.
    val applicationContext = context.applicationContext
    // Uses the application context so the database never holds on to a shorter-lived Context.
    val dao = buildWeatherDatabase(applicationContext).weatherCacheDao()
    // This single instance goes to CachedWeather and to the cleanup below, so both act on the same
    // cache.
    val inner = InMemoryWeatherCache(RoomWeatherCache(dao))
    // Creates a new client only when the config supplies none, and shares it with the static file
    // source.
    val httpClient = config.httpClient ?: createHttpClient()
    val json = createJson()
    val providerManager = MainWeatherRepository(config, httpClient, json, logger)
    // Also backs the static source's awaitOnline lambda, which suspends until awaitOnlineState
    // reports connectivity.
    val connectivity = AndroidNetworkStateReader(context.applicationContext, logger)
    val cached =
        CachedWeather(
            repository = providerManager,
            cache = inner,
            cacheConfig = cacheConfig,
            json = json,
            networkStateReader = connectivity,
            logger = logger,
            paramGateConfig = config.paramGateConfig,
            requestTimeoutMillis = config.requestTimeoutMillis,
            sunWeather = config.sunWeather,
            nwsAlertColorConfig = config.nwsAlertColorConfig,
            routinesCopyConfig = config.routinesCopyConfig,
            pollenObsConfig = config.pollenObsConfig,
            precipChartConfig = config.precipChartConfig,
            skinHealthConfig = config.skinHealthConfig,
            healthRiskLevelConfig = config.healthRiskLevelConfig,
            probabilisticSnowfallConfig = config.probabilisticSnowfallConfig,
            requestTimeoutMillisOverrides = config.requestTimeoutMillisOverrides,
            staticFileSource =
                StaticFileSource(
                    httpClient = httpClient,
                    endpoint = config.staticFilesEndpoint,
                    json = json,
                    awaitOnline = { connectivity.awaitOnlineState() },
                    logger = logger,
                ),
        )

    // With SupervisorJob, a failing child such as the cleanup does not cancel the scope or the
    // binding launched on it.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Fire-and-forget cleanup of expired rows.
    scope.launch {
        // Runs concurrently, so create returns before the sweep ends and early reads may still see
        // expired rows.
        inner.deleteExpired(currentTimeMillis())
    }

    // Binds only when a params source is passed, reusing the same scope.
    if (paramsSource != null) cached.bind(scope, paramsSource)
    return cached
}

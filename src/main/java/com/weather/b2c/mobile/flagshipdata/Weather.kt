/*
 * Defines the app's weather facade, whose callers request data types as a flow, read and change
 * shared parameters, and invalidate cached state. Config gathers endpoints, timeouts, cache,
 * sun-data and feature settings fixed when an instance is built. The companion's create builds a
 * MainWeather from config, network state reader and logger. Only when a params source is supplied
 * does it also bind that instance on a new coroutine scope, then it returns it as a Weather.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.dal.core.UncachedWeatherApi
import com.weather.b2c.mobile.dal.core.net.NetworkStateReader
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.Weather.CachePolicy
import com.weather.weatherkit.Weather.CallMode
import com.weather.weatherkit.Weather.SunFreshness

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Single unified Weather entry point for the app.
 *
 * Handles data fetching, parameter management and invalidation.
 *
 * ## Usage
 *
 * ```kotlin
 * val weather = Weather.create(networkStateReader = networkStateReader, paramsSource = paramsSource)
 *
 * // Fetch data
 * weather.fetch(dataTypes = listOf(...))
 *
 * // Global params
 * weather.updateGlobalParams { ... }
 *
 * // Invalidate cached state
 * weather.invalidate()
 * ```
 */
interface Weather {
    /**
     * Every field has a default, so Config() alone is valid and copy(...) can change single
     * fields. requestTimeoutMillis defaults to 10,000 ms and may be null.
     * requestTimeoutMillisOverrides holds per-type values in a map, so each data type has at most
     * one entry.
     */
    data class Config(
        val endpoint: String = "https://dev.api.example/",
        /** Optional cache configuration. */
        val cacheConfig: WeatherCacheConfig? = null,
        /** Optional pre-built Ktor client. */
        val httpClient: HttpClient? = null,
        /** Policy for which input parameters gate a fetch. */
        val paramGateConfig: WeatherParamGateConfig = WeatherParamGateConfig(),
        /** Default per-request timeout in milliseconds. */
        val requestTimeoutMillis: Long? = 10_000L,
        /** Per-data-type timeout overrides keyed by [WeatherDataType]. Empty by default. */
        val requestTimeoutMillisOverrides: Map<WeatherDataType, Long> = emptyMap(),
        /** Optional weatherkit instance used for sun data. */
        val sunWeather: com.weather.weatherkit.Weather? = null,
        /** NWS alert color palette. */
        val nwsAlertColorConfig: NWSAlertColorConfig = NWSAlertColorConfig.default(),
        val routinesCopyConfig: RoutinesCopyConfig? = null,
        val pollenObsConfig: PollenObsConfig? = null,
        val precipChartConfig: PrecipChartConfig? = null,
        val skinHealthConfig: SkinHealthConfig? = null,
        val healthRiskLevelConfig: HealthRiskLevelConfig? = null,
        val probabilisticSnowfallConfig: ProbabilisticSnowfallConfig? = null,
        /** Base URL for static data files. */
        val staticFilesEndpoint: String = "https://static.api.example/",
    )

    /**
     * Being a StateFlow, it always holds a current WeatherParams, and new collectors receive that
     * latest value first; updateGlobalParams supplies a receiver lambda that returns the new
     * params.
     */
    val globalParams: StateFlow<WeatherParams>

    /**
     * Fetch weather data.
     *
     * @param callMode Optional fetch mode; null by default.
     * @param overrides Per-fetch [WeatherParams] mutation; identity by default.
     */
    fun fetch(
        dataTypes: List<WeatherDataType>,
        timeoutMillis: Long? = null,
        sources: Map<WeatherDataType, WeatherSource> = emptyMap(),
        callMode: CallMode? = null,
        /** Per-fetch cache policy; [CachePolicy.Default] by default. */
        cache: CachePolicy = CachePolicy.Default,
        /** Freshness requirement for sun data; [SunFreshness.AllowStale] by default. */
        freshness: SunFreshness = SunFreshness.AllowStale,
        overrides: (WeatherParams) -> WeatherParams = { it },
    ): Flow<WeatherDataModel>

    /** Update global params. */
    fun updateGlobalParams(update: WeatherParams.() -> WeatherParams)

    /** Invalidate cached state. */
    suspend fun invalidate()

    /**
     * Callers obtain instances through Weather.create, which hides the implementing class behind
     * this interface.
     */
    companion object {
        /**
         * Construct a Weather facade.
         *
         * When [paramsSource] is non-null, the returned facade is bound to it on a
         * supervisor scope running on [Dispatchers.Default].
         */
        @UncachedWeatherApi
        fun create(
            config: Config = Config(),
            logger: Logger = Logger.Null,
            networkStateReader: NetworkStateReader,
            paramsSource: WeatherParamsSource? = null,
        ): Weather {
            // The logger defaults to Logger.Null and config to Config(), so only
            // networkStateReader must be passed.
            val impl = MainWeather(
                config = config,
                networkStateReader = networkStateReader,
                logger = logger,
            )
            // With a null paramsSource no scope is created and the instance is returned unbound.
            if (paramsSource != null) {
                // SupervisorJob keeps one failing child coroutine from cancelling the scope's
                // other children; work runs on Dispatchers.Default.
                impl.bind(
                    CoroutineScope(SupervisorJob() + Dispatchers.Default),
                    paramsSource,
                )
            }
            // The return type is the interface, so callers see only fetch, globalParams,
            // updateGlobalParams and invalidate.
            return impl
        }

    }
}

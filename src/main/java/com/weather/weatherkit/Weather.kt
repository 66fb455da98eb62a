package com.weather.weatherkit

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.Language
import com.weather.b2c.mobile.dal.core.UncachedWeatherApi
import com.weather.b2c.mobile.dal.core.net.NetworkStateReader
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.internal.MainWeather
import com.weather.weatherkit.persistence.WeatherPersistence
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow

/**
 * Entry point of WeatherKit.
 *
 * Live observation goes through [stream]; a one-shot snapshot is available via [fetch].
 */
public interface Weather {

    /**
     * Observe weather data as a flow of [WeatherData] snapshots.
     *
     * @param overrides request tweaks applied to the outgoing [Request]
     * @param cache how this call interacts with the cache
     * @param callMode [CallMode.Atomic] or [CallMode.Aggregate]; `null` leaves the choice to the configuration
     * @param freshness response freshness policy
     * @param products which lanes to fetch, declared in the builder
     */
    public fun stream(
        overrides: (Request) -> Request = { it },
        cache: CachePolicy = CachePolicy.Default,
        callMode: CallMode? = null,
        freshness: SunFreshness = SunFreshness.AllowStale,
        products: ProductsBuilder.() -> Unit,
    ): Flow<WeatherData>

    /**
     * Resolve a place id to its coordinate.
     *
     * @param placeId place id to resolve
     * @param language language used for the lookup
     */
    public suspend fun lookupPlace(
        placeId: String,
        language: String = Language.Default.tag,
    ): WeatherResult<LatLng>

    /** Invalidate the current state so that the next collection fetches again. */
    public suspend fun invalidate()

    /** Cache-interaction policy for a fetch. */
    public enum class CachePolicy {
        /** Plain request flow using the cache. */
        Default,
        /** Bypass the cache. */
        Skip,
    }

    /** Call topology: atomic or aggregate requests. */
    public enum class CallMode { Atomic, Aggregate }

    /**
     * Response freshness.
     *
     * [SunFreshness.AllowStale] accepts cached sun data; [SunFreshness.RequireFresh] asks for
     * freshly computed sun data.
     */
    public enum class SunFreshness { AllowStale, RequireFresh }

    /**
     * Deployment target read from Config.environment. Config defaults it to PRODUCTION, so DEV and
     * STAGING apply only when a caller sets them explicitly.
     */
    public enum class Environment { DEV, STAGING, PRODUCTION }

    /** How and where WeatherKit talks to the network, caches, and persists data. */
    public data class Config(
        val apiKey: String,
        val environment: Environment = Environment.PRODUCTION,
        /** Optional pre-configured client; `null` when none is supplied. */
        val httpClient: HttpClient? = null,
        val cacheConfig: CacheConfig = CacheConfig(),
        /** Optional disk-persistence tier. */
        val persistence: WeatherPersistence? = null,
        val defaultCallMode: CallMode = CallMode.Atomic,
        /** The Sun host from the app's host setting; null keeps the environment's host. */
        val baseUrl: String? = null,
    )

    /**
     * Instances are built only from a Config. networkStateReader has no default and follows the
     * defaulted logger, so a positional call must also pass a logger. Otherwise it must be passed
     * by name, as in create(config, networkStateReader = reader).
     */
    public companion object {
        /**
         * Production constructor.
         *
         * @param logger logger to use, `Logger.Null` by default.
         */
        @UncachedWeatherApi
        public fun create(config: Config, logger: Logger = Logger.Null, networkStateReader: NetworkStateReader): Weather =
            MainWeather(config, logger = logger, networkStateReader = networkStateReader)
    }
}

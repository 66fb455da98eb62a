package com.weather.weatherkit

import android.content.Context

import com.weather.b2c.mobile.dal.core.currentTimeMillis
import com.weather.b2c.mobile.dal.core.net.AndroidNetworkStateReader
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.internal.MainSunRepository
import com.weather.weatherkit.internal.SunWeather
import com.weather.weatherkit.internal.createHttpClient
import com.weather.weatherkit.persistence.InMemoryWeatherPersistence
import com.weather.weatherkit.persistence.RoomWeatherPersistence
import com.weather.weatherkit.persistence.buildWeatherResponseDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Creates a [Weather] instance for Android.
 *
 * Uses the provided [context] for Android-specific dependencies. If
 * [Weather.Config.persistence] is `null`, the returned instance uses an
 * in-memory cache backed by Room persistence. If [Weather.Config.httpClient] is
 * `null`, a default HTTP client is created. Expired cache entries are deleted
 * in the background.
 *
 * @param context Android context used by Room and connectivity APIs
 * @param config Initialization configuration
 * @param logger Logger implementation (default: [Logger.Null])
 * @return A [Weather] instance
 */
public fun Weather.Companion.create(
    context: Context,
    config: Weather.Config,
    logger: Logger = Logger.Null,
): Weather {
    // A caller-supplied persistence is used as is; otherwise Room storage sits behind an in-memory
    // layer.
    val persistence = config.persistence ?: run {
        // Only the application context is handed to the database, so a shorter-lived context
        // passed in, such as an Activity, is not given to it.
        val applicationContext = context.applicationContext
        InMemoryWeatherPersistence(
            RoomWeatherPersistence(
                buildWeatherResponseDatabase(applicationContext).weatherResponseCacheDao(),
            ),
        )
    }
    val client = config.httpClient ?: createHttpClient()
    // Cleanup runs on Dispatchers.Default so create returns without waiting on storage; the scope
    // is never stored, so nothing here cancels or awaits it.
    CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
        persistence.deleteExpired(currentTimeMillis())
    }
    val repository = MainSunRepository(client, logger, config.baseUrl)
    return SunWeather(
        repository = repository,
        persistence = persistence,
        cacheConfig = config.cacheConfig,
        networkStateReader = AndroidNetworkStateReader(context.applicationContext, logger),
        config = config,
        logger = logger,
    )
}

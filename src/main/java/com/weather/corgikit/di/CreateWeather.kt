/*
 * Builds the flagship-data Weather in two layers from Koin dependencies. The inner layer is a
 * WeatherKit instance for view data, and the outer flagship Weather wraps it. One Ktor client runs
 * on the Koin OkHttpClient and serves both layers. The sun key, the param gate config, the DAL
 * feature configs and the sdui host url fill the two configs, so the function suspends on those
 * lookups before anything is created.
 */
package com.weather.corgikit.di

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherCacheConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParamGateConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParamsSource
import com.weather.b2c.mobile.flagshipdata.create
import com.weather.corgikit.experiments.NWSAlertColorTableProvider
import com.weather.corgikit.experiments.RoutinesCopyConfigProvider
import com.weather.corgikit.experiments.readDalFeatureConfigs
import com.weather.corgikit.sdui.viewdata.DalLoggerAdapter
import com.weather.corgikit.security.Keys
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.repository.viewDataParamGateConfig
import com.weather.weatherkit.CacheConfig
import com.weather.weatherkit.Product
import com.weather.weatherkit.create

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Creates the flagship-data [Weather] from Koin-provided dependencies, backed by a WeatherKit instance.
 */
public suspend fun CoroutineScope.createWeather(scope: Scope): Weather {
  val host: Host = scope.get()
  val dalLoggerAdapter: DalLoggerAdapter = scope.get()
  // The Koin OkHttpClient becomes the preconfigured engine, so both Weather layers share one
  // underlying HTTP client and its settings.
  val sunDalHttpClient =
    HttpClient(OkHttp) { engine { preconfigured = scope.get<OkHttpClient>() } }
  val context = scope.androidContext()
  // getOrThrow makes a failed key lookup abort the whole creation with that failure's exception.
  val sunKey = scope.get<Keys>().sun.key().getOrThrow()

  // Only RoutinesSummary gets an explicit five-minute TTL in this cache config.
  val viewDataWeather =
    com.weather.weatherkit.Weather.create(
      context,
      com.weather.weatherkit.Weather.Config(
        apiKey = sunKey.apiKey,
        cacheConfig =
          CacheConfig(
            minFreshTtlOverrides = mapOf(Product.RoutinesSummary::class to 5.toDuration(DurationUnit.MINUTES)),
          ),
        httpClient = sunDalHttpClient,
        baseUrl = host.sun.await().takeIf { it.env == Host.Env.Manual }?.url,
      ),
      dalLoggerAdapter,
    )

  val paramGateConfig: WeatherParamGateConfig =
    viewDataParamGateConfig(dalLoggerAdapter)

  // Both providers are resolved from the scope first, then read together into the alert color
  // config and the routines copy config.
  val (alertColorTableProvider, routinesCopyConfigProvider) =
    scope.get<NWSAlertColorTableProvider>() to scope.get<RoutinesCopyConfigProvider>()
  val (weatherAlertColorConfig, routinesCopyConfig) =
    readDalFeatureConfigs(alertColorTableProvider, routinesCopyConfigProvider)

  // Suspends until the sdui host entry resolves; its url becomes the flagship endpoint.
  val sduiUrl = host.sdui.await().url

  // The view-data Weather built above is passed in, so the flagship layer depends on it; its own
  // cache gets a five-minute duration.
  val flagshipDataWeather =
    Weather.create(
      context,
      Weather.Config(
        endpoint = sduiUrl,
        cacheConfig =
          WeatherCacheConfig(
            5.toDuration(DurationUnit.MINUTES),
          ),
        httpClient = sunDalHttpClient,
        paramGateConfig = paramGateConfig,
        sunWeather = viewDataWeather,
        nwsAlertColorConfig = weatherAlertColorConfig,
        routinesCopyConfig = routinesCopyConfig,
      ),
      dalLoggerAdapter,
      scope.get<WeatherParamsSource>(),
    )
  return flagshipDataWeather
}

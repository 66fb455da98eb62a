/*
 * Keeps SensorKit's periodic background location work in step with the location permission level
 * and the periodic background location feature. `run` only launches a coroutine in the injected
 * scope and returns, while collection goes on in that scope. Each time full permission has been
 * seen and the resolved feature differs from the last one, `armPeriodicUpdates` turns its config
 * into a `LocationSensor.Config` and enqueues `PeriodicLocationWorker`.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.PeriodicBackgroundLocationUpdatesFeatureKey
import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.BackgroundLocationUpdatesConfig
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.location.LocationSensor
import com.weather.sensorkit.location.Priority
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BackgroundLocationUpdatesJob(
    override val logger: Logger,
) : StartupJob(), KoinComponent {

  override suspend fun run() {
    scope.launch {
      permissionsReader.read()

      // Re-arm the periodic updates whenever the permission level or the feature state changes.
      val stream: StateFlow<PermissionLevel> = permissionsReader.stream
      // `combine` emits only once both flows have emitted, so nothing is armed until `Full`
      // permission appears at least once. Later non-`Full` levels are filtered out and never cause
      // a call. `distinctUntilChanged` compares only the feature, so a repeated `Full` with an
      // unchanged feature does not enqueue again.
      combine(
        stream.filter { level -> level == PermissionLevel.AllowAllTheTime },
        featureProvider.feature(PeriodicBackgroundLocationUpdatesFeatureKey),
      ) { _, feature -> feature }
        .distinctUntilChanged()
        .collect { feature -> armPeriodicUpdates(feature) }
    }
  }

  /**
   * The Koin properties are resolved on first access, which happens inside `run`. The reader is
   * the one registered under the location qualifier.
   */
  private val permissionsReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)

  private val featureProvider: FeatureProvider by inject()

  private val scope: CoroutineScope by inject()

  private val sensorKit: SensorKit by inject()

  internal fun armPeriodicUpdates(
    resolved: ResolvedFeature<BackgroundLocationUpdatesConfig>,
  ) {
    logger.d(TAG, LoggingMetaTags.startup) {
      "Background location updates"
    }

    // When the feature is off, this returns after the first log and enqueues nothing; it does not
    // cancel earlier work.
    if (!resolved.isOn) {
      return
    }

    val config = resolved.config

    logger.d(TAG, LoggingMetaTags.startup) {
      "Background location updates enabled with config$config from ${resolved.source}"
    }


    // The `when` is exhaustive over the config enum, and `NoPower` maps to SensorKit's `Passive`.
    val priority: Priority = when (config.background.priority) {
      BackgroundLocationUpdatesConfig.Priority.LowPower           -> Priority.LowPower
      BackgroundLocationUpdatesConfig.Priority.BalancedPowerAccuracy -> Priority.BalancedPowerAccuracy
      BackgroundLocationUpdatesConfig.Priority.HighAccuracy       -> Priority.HighAccuracy
      BackgroundLocationUpdatesConfig.Priority.NoPower            -> Priority.Passive
    }

    // The interval is passed in seconds, for example 30 minutes becomes 1800.
    sensorKit.location.background.enqueue(
      PeriodicLocationWorker::class.java,
      LocationSensor.Config(
        "BACKGROUND_LOCATION_UPDATES",
        TimeUnit.MINUTES.toSeconds(config.background.intervalInMinutes),
        priority,
      ),
    )
  }

  companion object {
    private const val TAG = "BackgroundLocationUpdatesJob"
  }

}

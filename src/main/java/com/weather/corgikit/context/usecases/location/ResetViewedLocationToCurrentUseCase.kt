/*
 * Switches the viewed location back to the current location when startup rules allow it. It waits
 * for activated app state, then gathers the launch type, location permission, GPS state, the
 * gate's backgrounded timestamp and the current time. These go to
 * canSetCurrentLocationAsViewedLocation, which decides the case. If it refuses, the use case logs
 * and stops; otherwise it writes currentLocation into viewedLocation through a repository update.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.DeepLinkViewedLocationGate
import com.weather.corgikit.utils.canSetCurrentLocationAsViewedLocation
import com.weather.permissions.PermissionLevelReader
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger

class ResetViewedLocationToCurrentUseCase(
  private val appStateRepository: AppStateRepository,
  private val locationPermissionReader: PermissionLevelReader,
  private val gpsEnabler: GPSEnabler,
  private val gate: DeepLinkViewedLocationGate,
  private val timeProvider: TimeProvider,
  private val logger: Logger,
) {

  companion object {
    private const val TAG = "ResetViewedLocationToCurrentUseCase"
  }

  suspend operator fun invoke() {
    val appState = appStateRepository.awaitActivation()
    // Either "only while in use" or "allow all the time" counts as having location permission.
    val hasLocationPermission = locationPermissionReader.isOnlyWhileInUse || locationPermissionReader.isAllowAllTheTime

    val canResetViewedLocation = canSetCurrentLocationAsViewedLocation(
      appState.startupLaunchType,
      hasLocationPermission,
      gpsEnabler.isGPSOn(),
      gate.backgroundedAtMillis,
      timeProvider.millis,
    )

    if (!canResetViewedLocation) {
      logger.d(
        TAG, LoggingMetaTags.location,
        { "skip reset viewed->current, launchType=${appState.startupLaunchType}" }
      )
      return
    }

    // With no current location, neither a log line nor an update happens.
    appState.currentLocation?.let { currentLocation ->
      logger.d(TAG, LoggingMetaTags.location, { "reset viewed location to current" })
      // Only viewedLocation changes in the copied state, and inspectInfo() goes along with the
      // update.
      appStateRepository.update(inspectInfo()) {
        copy(viewedLocation = currentLocation)
      }
    }
  }
}

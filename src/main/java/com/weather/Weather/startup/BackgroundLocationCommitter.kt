/*
 * Turns a background location event into an updated current location in the shared app state.
 * `commit` reads the config and the activated app state, then skips the lookup when the rounded
 * coordinates are already stored. Otherwise it waits for connectivity, up to a limit, and reverse
 * geocodes the coordinates. A failure returns Retry. A success rewrites the current, viewed, saved
 * and notification locations in one app state update.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.features.config.BackgroundLocationUpdatesConfig
import com.weather.corgikit.location.toAppStateLocation
import com.weather.location.repository.LocationRepository
import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.background.BackgroundLocationWorker
import com.weather.util.Result
import com.weather.util.getOrThrow
import com.weather.util.location.LocationComparator
import com.weather.util.location.roundCoordinates
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Turns a background location event into a committed current-location change.
 *
 * The event is reverse geocoded once the network is online (waiting at most [NETWORK_TIMEOUT_MS]),
 * and the resolved place replaces the current location in the app state.
 */
class BackgroundLocationCommitter(
  private val config: suspend () -> BackgroundLocationUpdatesConfig?,
  private val appStateRepository: AppStateRepository,
  private val locationRepository: LocationRepository,
  private val networkStateReader: NetworkStateReader,
  private val logger: Logger,
) {

  /**
   * Returns true only when a current location exists and both coordinates, after rounding, equal
   * its stored original values; with no current location it returns false, so the lookup still
   * runs.
   */
  private fun isAlreadyRecorded(location: LocationEvent, current: AppState.Location?): Boolean {
    return current != null &&
      roundCoordinates(location.latitude) == current.originalLat &&
      roundCoordinates(location.longitude) == current.originalLng
  }

  suspend fun commit(location: LocationEvent): BackgroundLocationWorker.Outcome {
    // With no config the event counts as handled: no retry is asked for and the app state is left
    // unchanged.
    val updateConfig = config() ?: return BackgroundLocationWorker.Outcome.Handled
    logger.d(TAG, LoggingMetaTags.startup) {
      "committing background location: Lat:${location.latitude}, Lng:${location.longitude}"
    }

    // This snapshot feeds the skip check below and also supplies the nickname and tags carried
    // over inside the later state update.
    val currentLocation = appStateRepository.awaitActivation().currentLocation

    // Only logs the distance check; it does not stop the commit
    if (currentLocation != null) {
      val isWithinThreshold = LocationComparator(location.latitude, location.longitude)
        .isWithinDistanceOf(
          LocationComparator(currentLocation.lat, currentLocation.lng),
          updateConfig.background.smallestDisplacementInMeters
        )
      logger.d(TAG, LoggingMetaTags.startup) { "location is within distance threshold, result=$isWithinThreshold" }
    }

    if (isAlreadyRecorded(location, currentLocation)) {
      logger.d(TAG, LoggingMetaTags.startup) { "location already recorded at this precision, skipping the lookup" }
      return BackgroundLocationWorker.Outcome.Handled
    }

    // Every failure path here produces a failure result, so one check below turns network
    // timeouts, lookup errors and thrown exceptions into a Retry outcome.
    val coordinates = try {
      withTimeout(NETWORK_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) {
        networkStateReader.awaitOnlineState()
      }
      when (
        val coords = locationRepository.fetchLocationWithCoordinates(
          location.latitude,
          location.longitude,
          "city,locality"
        )
      ) {
        is Result.Success -> Result.success(coords.value)
        is Result.Failure -> Result.failure("CurrentLocationUseCase.FAILURE_V3_REQUEST")
      }
    } catch (error: TimeoutCancellationException) {
      logger.e(TAG, LoggingMetaTags.startup, error) { "timed out waiting for network connectivity" }
      Result.failure("CurrentLocationUseCase.FAILURE_V3_REQUEST")
    } catch (error: CancellationException) {
      throw error
    } catch (error: Exception) {
      logger.e(TAG, LoggingMetaTags.startup, error) { "failed to get location data" }
      Result.failure("CurrentLocationUseCase.FAILURE_V3_REQUEST")
    }

    if (!coordinates.isSuccess) {
      logger.d(TAG, LoggingMetaTags.startup) { "failed to get current location, asking for a retry" }
      return BackgroundLocationWorker.Outcome.Retry
    }

    // The block runs with the app state as receiver and returns the new state built by `copy`.
    appStateRepository.update(inspectInfo()) {
      val resolvedLocation = coordinates.getOrThrow().toAppStateLocation()

      val tags = currentLocation?.tags ?: emptyList()

      val currentLocation2 = resolvedLocation.copy(
        isCurrent = true,
        nickname = currentLocation?.nickname ?: "",
        tags = tags,
      )

      // When any saved entry is current, the first entry is the one replaced: saved [A(current),
      // B] becomes [new, B], while [B, C] with none current becomes [new, B, C].
      val currentLocationExists = savedLocations.any { loc -> loc.isCurrent }

      val listOfLocationsWithUpdatedCurrentLocation = if (currentLocationExists) {
        listOf(currentLocation2) + savedLocations.drop(1)
      } else {
        listOf(currentLocation2) + savedLocations
      }

      // The viewed location follows the new fix only if it was showing the current location; a
      // manually chosen place stays as it is.
      val updatedLocation = if (viewedLocation?.isCurrent == true) {
        currentLocation2
      } else {
        viewedLocation
      }

      // The ongoing notification location follows the same rule as the viewed location.
      val updatedOngoingLocation = if (ongoingNotificationData.location?.isCurrent == true) {
        currentLocation2
      } else {
        ongoingNotificationData.location
      }

      copy(
        currentLocation = currentLocation2,
        viewedLocation = updatedLocation,
        savedLocations = listOfLocationsWithUpdatedCurrentLocation.toImmutableList(),
        ongoingNotificationData = ongoingNotificationData.copy(location = updatedOngoingLocation),
      )
    }

    return BackgroundLocationWorker.Outcome.Handled
  }

  companion object {
    private const val TAG = "BackgroundLocationCommitter"
    /**
     * 60,000 ms gives the network one minute to come online before the commit gives up and asks
     * for a retry.
     */
    private const val NETWORK_TIMEOUT_MS = 60_000L
  }
}

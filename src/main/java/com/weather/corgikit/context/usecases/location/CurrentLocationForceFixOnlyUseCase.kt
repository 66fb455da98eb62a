/*
 * Gets a fresh device fix, turns it into a place through the location repository, and stores that
 * place in app state as the current location. `invoke` waits for app state activation and decides
 * whether the new place should also become the viewed one. It then rejects overlapping or GPS-off
 * requests and checks permission before calling `getLocation`. `getLocation` takes coordinates
 * from `awaitFirstCoordinates`, fetches the place and, on success only, calls
 * `updateAppStateWithCurrentLocation`. Failures come back as `Result.failure` with a string code
 * or `Unit`; only cancellation is rethrown.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasCurrent
import com.weather.corgikit.context.hasViewed
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.isViewedLocationCurrent
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.location.model.Location
import com.weather.location.repository.LocationRepository
import com.weather.permissions.PermissionLevelReader
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.location.Priority
import com.weather.util.Result
import com.weather.util.logging.Logger

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.seconds

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.withTimeoutOrNull

import retrofit2.HttpException

data class CurrentLocationForceFixOnlyUseCase(
    private val appStateRepository: AppStateRepository,
    private val locationRepository: LocationRepository,
    private val permissionLevelReader: PermissionLevelReader,
    private val gpsEnabler: GPSEnabler,
    private val sensorKit: SensorKit,
    private val logger: Logger,
) {
    /**
     * Set and cleared around the permission check and fetch in `invoke`, so a call made while one
     * is running returns `failure(Unit)` at once.
     */
    private var isRequestingLocation = false

    private suspend fun awaitFirstCoordinates(priority: Priority = Priority.HighAccuracy): Pair<Double, Double>? {
        logger.d("CurrentLocationUseCase", LoggingMetaTags.location) {
            "awaiting first coordinates with priority=$priority"
        }
        // Falls back to the last known location when no fix arrives in time
        val location = withTimeoutOrNull(15.seconds) {
            sensorKit.location.foreground.read(priority)
        } ?: sensorKit.location.foreground.last()
        // Null only when the timed read gave nothing and `last()` also gave nothing; `getLocation`
        // reports that as `FAILURE_TIMED_OUT`.
        val coordinates = location?.let { Pair(it.latitude, it.longitude) }
        logger.d("CurrentLocationUseCase", LoggingMetaTags.location) { "received coordinates =$coordinates" }
        return coordinates
    }

    private fun Location.toCurrentAppStateLocation(): AppState.Location {
        return toAppStateLocation(isCurrent = true)
    }

    private suspend fun updateAppStateWithCurrentLocation(
        appStateRepository: AppStateRepository,
        contextLocation: AppState.Location,
        setAsViewed: Boolean,
    ) {
        // The new place always goes first in the saved list. For example, saved `[A, oldCurrent,
        // B]` with new place `C` becomes `[C, A, B]`, and with no current entry `[A, B]` becomes
        // `[C, A, B]`.
        appStateRepository.update(inspectInfo()) {
            // The current location goes first, replacing any previous current location
            val updatedSavedLocations = when {
                hasCurrent() -> {
                    // Only the first entry flagged `isCurrent` is removed, so exactly one old
                    // current entry gives way to the new one.
                    val remaining = savedLocations.toMutableList()
                        .apply { removeAt(indexOfFirst { location -> location.isCurrent }) }
                    (listOf(contextLocation) + remaining).toPersistentList()
                }

                else -> (listOf(contextLocation) + savedLocations).toPersistentList()
            }
            // When the caller does not ask for the new place to be viewed, a viewed location
            // flagged current with a different `placeId` is copied with `false` as its first
            // constructor argument. A viewed non-current place, or the same place, is kept as is.
            val viewed = when {
                setAsViewed -> contextLocation
                else -> {
                    viewedLocation?.let { viewed ->
                        if (viewed.isCurrent && viewed.placeId != contextLocation.placeId) {
                            viewed.copy(false)
                        } else viewed
                    }
                }
            }
            copy(
                currentLocation = contextLocation,
                viewedLocation = viewed,
                savedLocations = updatedSavedLocations,
            )
        }
    }

    /**
     * Returns `FAILURE_TIMED_OUT` when no coordinates are available and `FAILURE_V3_REQUEST` for a
     * repository failure or a thrown exception. App state is touched only on success.
     */
    private suspend fun getLocation(setAsViewed: Boolean): Result<Location, Any> {
        val coordinates = awaitFirstCoordinates()
            ?: return Result.failure("CurrentLocationUseCase.FAILURE_TIMED_OUT")
        return try {
            when (
                val result = locationRepository.fetchLocationWithCoordinates(
                    coordinates.first,
                    coordinates.second,
                    "city,locality",
                )
            ) {
                is Result.Success -> {
                    val location = result.value
                    val contextLocation = location.toCurrentAppStateLocation()
                    updateAppStateWithCurrentLocation(appStateRepository, contextLocation, setAsViewed)
                    Result.success(location)
                }

                is Result.Failure -> Result.failure("CurrentLocationUseCase.FAILURE_V3_REQUEST")
            }
        } catch (e: HttpException) {
            logger.e("CurrentLocationUseCase", LoggingMetaTags.location, e) { "fetchLocationWithCoordinates failed" }
            Result.failure("CurrentLocationUseCase.FAILURE_V3_REQUEST")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e("CurrentLocationUseCase", LoggingMetaTags.location, e) { "fetchLocationWithCoordinates failed" }
            Result.failure("CurrentLocationUseCase.FAILURE_V3_REQUEST")
        }
    }

    suspend operator fun invoke(setAsViewed: Boolean? = null): Result<Location, Any> {
        val state = appStateRepository.awaitActivation()
        // An explicit argument wins. Otherwise, if a viewed location exists and it is not the
        // current one, the user keeps it (`false`); in every other case the new place becomes
        // viewed (`true`).
        val computedSetAsViewed = when {
            setAsViewed != null -> setAsViewed
            !state.isViewedLocationCurrent() && state.hasViewed() -> false
            else -> true
        }
        // Checked after `awaitActivation`, so a concurrent call or GPS being off yields
        // `failure(Unit)` without touching the sensor or network.
        if (isRequestingLocation || gpsEnabler.isGPSOn().not()) {
            return Result.failure(Unit)
        }
        isRequestingLocation = true
        val result = try {
            when {
                permissionLevelReader.isAnyLevelAllowed() -> getLocation(computedSetAsViewed)
                else -> Result.failure(Unit)
            }
        } finally {
            // Cleared in `finally` so that an exception or cancellation cannot leave every later
            // call stuck returning `failure(Unit)`.
            isRequestingLocation = false
        }
        return result
    }
}

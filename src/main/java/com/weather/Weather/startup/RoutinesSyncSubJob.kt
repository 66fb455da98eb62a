/*
 * Keeps locally stored routines in step with the user's registration state and the routines
 * feature flag. onCreate registers a pre-logout hook. onStart first retries pending unsubscribes
 * for a user who is not registered, then combines the flag flow with the registration flow and
 * reacts to each distinct pair. A new registration triggers a service refresh, which is followed
 * by location syncing and then cleanup of orphaned cached locations. Leaving the registered state
 * clears all routine data. onStop cancels the observation.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.location.LocationStoreRepository
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.location.repository.LocationRepository
import com.weather.upsx.UpsxLib
import com.weather.util.Result
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

/**
 * LifeCycleSubJob that monitors registration state changes and feature flag changes,
 * fetching routines from the service when a registered user has routines enabled,
 * clearing routines data when the user logs out, and disabling notification
 * subscriptions when routines are disabled.
 */
class RoutinesSyncSubJob(
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val routinesRepository: RoutinesRepository,
    private val featureFlagsConfig: Flow<FeatureFlagsConfig>,
    private val locationStoreRepository: LocationStoreRepository,
    private val locationRepository: LocationRepository,
    private val timeProvider: TimeProvider,
    private val upsxLib: UpsxLib,
    private val networkStateReader: NetworkStateReader,
    dispatchers: AppDispatchers
) : LifeCycleSubJob {
    /**
     * Starts as null, so the first emission of true counts as a new registration and triggers a
     * fetch. A first emission of false or null does not clear anything.
     */
    private var previousIsRegistered: Boolean? = null
    /**
     * All observation work runs in this scope on the default dispatcher.
     */
    private val coroutineScope: CoroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    private var observationJob: Job by cancelingJob()

    override suspend fun onCreate() {
        // The hook runs before logout completes, so subscriptions can be disabled while the user
        // is still registered.
        upsxLib.registerPreLogoutHook {
            logger.d(TAG, LoggingMetaTags.routines) { "Pre-logout: disabling all routine notification subscriptions" }
            routinesRepository.disableAllNotificationSubscriptions()
        }
    }

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.routines) { "onStart - starting registration state observation" }

        // Check for pending unsubscribes on not-registered users
        // before entering the reactive loop.
        val initialAppState = appStateRepository.awaitActivation()
        // The check uses != true, so both false and null are treated as not registered.
        if (initialAppState.upsxIsRegistered != true) {
            logger.d(TAG, LoggingMetaTags.routines) { "onStart - user not registered, checking for pending unsubscribes" }
            // This suspends onStart until the device is online, so for an unregistered user the
            // observation below is not started while offline.
            networkStateReader.awaitOnlineState()
            // A failure here is only logged and does not stop startup.
            routinesRepository.retryPendingUnsubscribes().exceptionOrNull()?.let { error ->
                logger.w(TAG, LoggingMetaTags.routines) { "retryPendingUnsubscribes failed: ${error.message}" }
            }
        }

        // combine emits only after both flows have produced a value, and then again whenever
        // either of them changes. distinctUntilChanged drops repeated values, so unchanged
        // re-emissions do not re-run the handler.
        observationJob = combine(
            featureFlagsConfig
                .map { it.isRoutinesEnabled }
                .distinctUntilChanged(),
            appStateRepository
                .flow { upsxIsRegistered }
                .distinctUntilChanged()
        ) { isEnabled, isRegistered -> isEnabled to isRegistered }
            .onEach { (isEnabled, isRegistered) ->
                if (!isEnabled) {
                    // This branch never updates previousIsRegistered. Example: enabled and
                    // registered sets previous to true; the flag then goes off; it comes back on
                    // while the user is still registered. The handler then sees true after true
                    // and does not fetch again.
                    logger.d(TAG, LoggingMetaTags.routines) { "Disabled via feature flag, cleaning up subscriptions" }
                    // For an unregistered or unknown user, turning the flag off does nothing.
                    if (isRegistered == true) {
                        // Registered: disable server-side push subscriptions but preserve local data.
                        routinesRepository.disableAllNotificationSubscriptions()
                    }
                } else {
                    handleRegistrationStateChange(isRegistered)
                }
            }
            .launchIn(coroutineScope)
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.routines) { "onStop - cancelling registration state observation" }
        observationJob.cancel()
    }

    /**
     * Acts only on transitions by comparing against previousIsRegistered. It runs inside onEach,
     * so events are handled one at a time, each after the previous one finishes.
     */
    private suspend fun handleRegistrationStateChange(isRegistered: Boolean?) {
        logger.d(TAG, LoggingMetaTags.routines) {
            "Registration state changed: previous=$previousIsRegistered, current=$isRegistered " +
            "(thread=${Thread.currentThread().name})"
        }
        when {
            // Covers null to true and false to true.
            isRegistered == true && previousIsRegistered != true -> {
                // User just registered/logged in, fetch routines
                logger.d(TAG, LoggingMetaTags.routines) { "User is now registered, fetching routines" }
                fetchRoutines()
            }
            // Covers true to false and true to null, so an unknown state after being registered
            // also wipes the data.
            isRegistered != true && previousIsRegistered == true -> {
                // User just logged out, clear all routines data
                val warningMessage = "⚠️ CLEARING ALL ROUTINES DATA: isRegistered=$isRegistered, previousIsRegistered=$previousIsRegistered"
                logger.d(TAG, LoggingMetaTags.routines) { warningMessage }
                routinesRepository.clearAllData()

            }

            else -> {


                // Covers repeated states and moves between false and null.
                logger.d(TAG, LoggingMetaTags.routines) { "No action needed for state change" }

            }

        }
        // Recorded after the action finishes, even when the fetch inside it failed. A failed fetch
        // is therefore not retried until the user leaves the registered state and returns to it.
        previousIsRegistered = isRegistered
    }

    private suspend fun fetchRoutines() {
        // Wait for a valid connection state before attempting any network operation.
        networkStateReader.awaitOnlineState()
        // Location sync runs before orphan cleanup, so locations saved during the sync are already
        // stored and referenced when cleanup marks or deletes entries. Cleanup runs only after a
        // successful refresh.
        routinesRepository.refreshFromService().fold(
            onSuccess = {
                logger.d(TAG, LoggingMetaTags.routines) { "Successfully fetched routines" }
                syncRoutineLocations()
                cleanupOrphanedLocations()
            },
            onFailure = { error ->
                logger.e(TAG, LoggingMetaTags.routines, t = error) {
                    "Failed to fetch routines"
                }
            }
        )
    }

    /**
     * Any exception outside the per-routine block ends the whole sync, and it is only logged.
     */
    private suspend fun syncRoutineLocations() {
        try {
            // If getAllActiveRoutines fails or returns null, return early.
            val routines = routinesRepository.getAllActiveRoutines().getOrNull() ?: return
            for (routine in routines) {
                // Routines missing a location, latitude or longitude are skipped.
                val routineLocation = routine.location ?: continue
                val lat = routineLocation.latitude ?: continue
                val lng = routineLocation.longitude ?: continue
                // The cache lookup matches on the exact coordinates stored on the routine.
                val cached = locationStoreRepository.getByLatLng(lat, lng)
                if (cached != null) {
                    syncPlaceIdForRoutine(routine, cached.placeId)
                } else {
                    // Failures while resolving a single routine's location are logged per routine.
                    try {
                        // This is reached only on a cache miss and resolves the coordinates
                        // through the location service.
                        when (val fetchResult = locationRepository.fetchLocationWithCoordinates(lat, lng, null)) {
                            is Result.Success -> {
                                val location = fetchResult.value
                                // The location is saved before the place id is written to the
                                // routine, so the next sync finds it in the cache.
                                locationStoreRepository.saveLocation(location.toAppStateLocation())
                                syncPlaceIdForRoutine(routine, location.placeId)
                                logger.d(TAG, LoggingMetaTags.routines) { "Synced location for routine: ${routine.id}" }
                            }
                            is Result.Failure -> {
                                // The coordinates could not be resolved; skip this routine.
                                logger.d(TAG, LoggingMetaTags.routines) {
                                    "Skipping routine ${routine.id}: invalid coordinates ($lat, $lng)"
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catching here lets the loop continue with the remaining routines.
                        logger.e(TAG, LoggingMetaTags.routines, t = e) { "Failed to sync location for routine: ${routine.id}" }
                    }
                }
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.routines, t = e) { "Failed to sync routine locations" }
        }
    }

    /**
     * Only fills in a missing place id. An existing one on the routine is never overwritten, and a
     * null placeId is ignored.
     */
    private suspend fun syncPlaceIdForRoutine(routine: Routine, placeId: String?) {
        if (routine.location?.placeId == null && placeId != null) {
            routinesRepository.updatePlaceIdForRoutine(routine, placeId)
        }
    }

    /**
     * Marks cached location entries that are no longer referenced by any active routine as expired,
     * clears the expiry of entries referenced again, and deletes entries expired for longer than
     * ORPHAN_RETENTION_MS.
     */
    private suspend fun cleanupOrphanedLocations() {
        try {
            // Cached locations are read before active routines are fetched a second time. Both
            // lists are taken as they stand at this point.
            val locations = locationStoreRepository.getAll()
            // If getAllActiveRoutines fails or returns null, return early.
            val routines = routinesRepository.getAllActiveRoutines().getOrNull() ?: return

            // All (lat, lng) pairs referenced by currently active routines
            val activeCoords = routines.mapNotNull { routine ->
                val lat = routine.location?.latitude ?: return@mapNotNull null
                val lng = routine.location?.longitude ?: return@mapNotNull null
                lat to lng
            }.toSet()

            // A single timestamp is used for every entry in this pass.
            val nowMs = timeProvider.millis

            for (location in locations) {
                val coord = location.latitude to location.longitude
                val isReferenced = coord in activeCoords
                val expiredAt = location.expiredAt
                // An entry that is referenced and has no expiry matches no branch and is left
                // unchanged.
                when {
                    isReferenced && expiredAt != null -> {
                        // Was orphaned, now referenced again — clear expiry
                        locationStoreRepository.updateExpiredAt(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            expiredAt = null
                        )
                    }
                    // Orphaning sets an expiry time; the entry is only deleted on a later pass.
                    !isReferenced && expiredAt == null -> {
                        // Newly orphaned — set expiry to now
                        locationStoreRepository.updateExpiredAt(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            expiredAt = nowMs
                        )
                    }
                    !isReferenced && expiredAt != null -> {
                        // Already orphaned — delete if past retention window
                        val ageMs = nowMs - expiredAt
                        if (ageMs > ORPHAN_RETENTION_MS) {
                            locationStoreRepository.deleteByLatLng(location.latitude, location.longitude)
                            logger.d(TAG, LoggingMetaTags.routines) { "Deleted orphaned location: (${location.latitude}, ${location.longitude})" }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Cleanup errors are logged and do not affect the result of the fetch.
            logger.e(TAG, LoggingMetaTags.routines, t = e) { "Failed to cleanup orphaned locations" }
        }
    }

    companion object {
        private const val TAG = "RoutinesSyncSubJob"
        /**
         * This is 30 days, which is 2,592,000,000 ms. Aging only advances when cleanup runs, which
         * happens after a successful fetch.
         */
        private val ORPHAN_RETENTION_MS = TimeUnit.DAYS.toMillis(30L)
    }
}

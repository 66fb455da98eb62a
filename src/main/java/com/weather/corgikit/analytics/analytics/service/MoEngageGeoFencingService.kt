/*
 * Keeps MoEngage geofence monitoring running only while both the analytics config's event-location
 * flag and the app's background location permission are on. startObserving merges the two
 * deduplicated boolean streams, and each resulting pair calls either start or stop. Both of those
 * hold one mutex and check the status flags, so repeated calls do nothing. A failed SDK call is
 * logged and the flags stay as they were, so a later emission tries again. stopObserving cancels
 * only the stream collection and leaves monitoring that is already running in place.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.permissions.PermissionLevelReader
import com.weather.util.android.toMap
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MoEngageGeoFencingService(
    private val geoFencingSdk: MoEngageGeoFencingSdkInternal,
    private val analyticsFeatureConfigFlow: Flow<AnalyticsConfig>,
    private val locationPermissionReader: PermissionLevelReader,
    private val logger: Logger,
    private val scope: CoroutineScope,
) {
    /**
     * Set to true only after startGeofenceMonitoring returns, and set back to false only after
     * stopGeofenceMonitoring returns. It is read and written only while operationMutex is held.
     */
    private var isGeofencingActive = false
    /**
     * Reset on every exit path from the SDK calls, including cancellation, so a failed attempt
     * never leaves start blocked.
     */
    private var isStartingGeofencing = false
    private var isStoppingGeofencing = false
    private val operationMutex = Mutex()

    private suspend fun handleGeofencingState(
        isFeatureEnabled: Boolean,
        hasBackgroundLocationPermission: Boolean
    ) {
        // For example, flag true and permission false gives false, so stop runs, and stop does
        // nothing if monitoring never started.
        val shouldBeActive = isFeatureEnabled && hasBackgroundLocationPermission
        logger.d(
            TAG,
            LoggingMetaTags.analytics,
        ) { "Geofencing state check: featureFlag=$isFeatureEnabled, backgroundPermission=$hasBackgroundLocationPermission, shouldBeActive=$shouldBeActive" }

        if (shouldBeActive) {
            startGeofencing()
        } else {
            stopGeofencing()
        }
    }

    private suspend fun startGeofencing() {
        operationMutex.withLock {
            // Makes a repeated true pair harmless, such as a permission re-emission after
            // monitoring is already active.
            if (isGeofencingActive || isStartingGeofencing) {
                logger.d(TAG, LoggingMetaTags.analytics) { "Geofencing already active or starting, skipping start" }
                return
            }

            isStartingGeofencing = true
            try {
                logger.i(TAG, LoggingMetaTags.analytics) { "Starting MoEngage Geofencing" }
                // The listener is registered before monitoring starts, and it returns true for
                // every hit after logging the intent extras.
                geoFencingSdk.addGeofenceListener { geofenceData ->
                    val extras = geofenceData.intent.extras.toMap()
                    logger.i(TAG, LoggingMetaTags.analytics) { "Geofence hit: accountMeta=${geofenceData.accountMeta}, extras=$extras" }
                    true
                }
                geoFencingSdk.startGeofenceMonitoring()
                // Set only after both SDK calls succeed. If startGeofenceMonitoring throws, this
                // stays false, and the next start attempt registers the listener again.
                isGeofencingActive = true
                isStartingGeofencing = false
                logger.i(TAG, LoggingMetaTags.analytics) { "MoEngage Geofencing started successfully" }
            } catch (exception: CancellationException) {
                // Coroutine cancellation must propagate
                isStartingGeofencing = false
                // Rethrown after the reset so that cancelling the observation job still ends the
                // collection.
                throw exception
            } catch (exception: Throwable) {
                // Other failures are swallowed so the combined flow keeps collecting later
                // changes.
                isStartingGeofencing = false
                logger.e(
                    TAG,
                    LoggingMetaTags.analytics,
                    exception
                ) { "Failed to start MoEngage Geofencing" }
            }
        }
    }

    private suspend fun stopGeofencing() {
        operationMutex.withLock {
            if (!isGeofencingActive || isStoppingGeofencing) {
                logger.d(TAG, LoggingMetaTags.analytics) { "Geofencing already inactive or stopping, skipping stop" }
                return
            }

            isStoppingGeofencing = true
            try {
                logger.i(TAG, LoggingMetaTags.analytics) { "Stopping MoEngage Geofencing" }
                geoFencingSdk.stopGeofenceMonitoring()
                // If stopGeofenceMonitoring throws, the service stays marked active, so the next
                // false pair retries the stop.
                isGeofencingActive = false
                isStoppingGeofencing = false
                logger.i(TAG, LoggingMetaTags.analytics) { "MoEngage Geofencing stopped successfully" }
            } catch (exception: CancellationException) {
                // Coroutine cancellation must propagate
                isStoppingGeofencing = false
                throw exception
            } catch (exception: Throwable) {
                isStoppingGeofencing = false
                logger.e(
                    TAG,
                    LoggingMetaTags.analytics,
                    exception
                ) { "Failed to stop MoEngage Geofencing" }
            }
        }
    }

    private var observationJob by cancelingJob()

    fun startObserving() {
        // combine emits its first pair only once both streams have produced a value. Each side is
        // deduplicated, so config updates that leave the flag unchanged trigger nothing. onEach
        // handles the pairs one at a time.
        observationJob = combine(
            analyticsFeatureConfigFlow
                .map { it.moEngageGeofencingEnabled }
                .distinctUntilChanged(),
            locationPermissionReader.stream
                .map { it.isAllowAllTheTime() }
                .distinctUntilChanged()
        ) { shouldUseEventLocation, hasBackgroundPermission ->
            shouldUseEventLocation to hasBackgroundPermission
        }
            .onEach { (isFeatureEnabled, hasBackgroundLocationPermission) ->
                handleGeofencingState(isFeatureEnabled, hasBackgroundLocationPermission)
            }
            .launchIn(scope)
    }

    internal fun stopObserving() {
        // Cancelling the job does not call stopGeofencing, so monitoring keeps its last state.
        observationJob.cancel()
    }

    companion object {
        private const val TAG = "MoEngageGeofencing"
    }
}

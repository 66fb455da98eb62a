/*
 * Supplies foreground device locations from the fused location provider, both as one-off suspend
 * reads and as repeating shared streams. flow() reuses or builds one shared stream per config id;
 * each stream calls read() on a timer, drops null results, pauses while the app is below STARTED,
 * and replays the newest event to late collectors. read() and last() first check foreground
 * permission, then turn the provider's task callbacks into suspend results. read() falls back to
 * the cached last location whenever a fresh fix is null or fails.
 */
package com.weather.sensorkit.location.foreground

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.logger
import com.weather.sensorkit.location.LocationAccessValidator
import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.LocationSensor
import com.weather.sensorkit.location.MainLocationAccessValidator
import com.weather.sensorkit.location.Priority
import com.weather.sensorkit.location.toLocationEvent
import com.weather.sensorkit.logging.LoggingMetaTags
import com.weather.util.android.ApplicationLifeCycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// consumers should save LocationSensor.Config.id as the consumer will be
// re-confgured with this id for equivalent flows
internal class MainForegroundLocationSensor : ForegroundLocationSensor {

    companion object {
        private const val TAG = "ForegroundLocationSensor"
    }

    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(SensorKit.context())
    }

    private val locationAccessValidator = MainLocationAccessValidator(SensorKit.context())

    // we don't want to create new flows for all the same requests; reuse them
    private val locationFlows = mutableMapOf<String, SharedFlow<LocationEvent>>()

    /**
     * The SupervisorJob keeps one failing shared stream from cancelling the other streams in this
     * scope, and the handler logs any uncaught error.
     */
    private val scope =
        CoroutineScope(
            SupervisorJob()
            + CoroutineName("sensorkit")
            + Dispatchers.IO
            + CoroutineExceptionHandler() { _, error ->
                logger.e(TAG, LoggingMetaTags.sensorkit, error) { "Coroutine error: $error" }
            }
        )

    private val applicationLifecycle: ApplicationLifeCycleOwner by lazy {
        ApplicationLifeCycleOwner()
    }

    // TODO: exception handling
    private fun createLocationFlow(config: LocationSensor.Config): SharedFlow<LocationEvent> {
        // WhileSubscribed with replay 1 starts the upstream loop on the first collector and stops
        // it when the last collector leaves. It keeps the newest event so a new collector gets it
        // at once.
        logger.d(TAG, LoggingMetaTags.sensorkit) { "createLocationFlow" }
        // The first read is emitted right away. Each later read waits intervalInSeconds after the
        // previous emit, so with 60 the gap is 60 seconds plus the time the read takes. Null reads
        // are emitted here but removed by filterNotNull.
        return flow {
            var location = read(config.priority)
            emit(location)
            // The loop never ends by itself. It stops only when collection is cancelled, either by
            // the lifecycle dropping below STARTED or by the last subscriber leaving.
            while(true) {
                logger.d(TAG, LoggingMetaTags.sensorkit) { "emitting location=$location" }
                delay(config.intervalInSeconds.toDuration(DurationUnit.SECONDS))
                location = read(config.priority)
                emit(location)
            }
        }
        // we don't care about nulls when emitting
        .filterNotNull()
        // stop emitting on stop call - we're in the foreground
        .flowWithLifecycle(
            applicationLifecycle.lifecycle,
            Lifecycle.State.STARTED
        )
        // share anywhere and anytime so others can access the latest
        .shareIn(
            scope,
            SharingStarted.WhileSubscribed(),
            replay = 1
        )
    }

    override fun flow(config: LocationSensor.Config): Flow<LocationEvent> {
        logger.d(TAG, LoggingMetaTags.sensorkit) { "flow" }
        // Streams are matched by id alone. A later config with the same id but a different
        // priority or interval gets the first stream, built with the first config's settings.
        return locationFlows
            // create flow if one does not exist for that id
            .getOrPut(config.id) {
                createLocationFlow(config)
            }
            .filterNotNull()
    }

    override suspend fun last(): LocationEvent? {
        // return null if user does not have location permissions
        if (!locationAccessValidator.isLocationPermissionGranted(LocationAccessValidator.Types.Foreground)) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "no location permissions" }
            return null
        }
        // Bridges the provider's task callbacks into a suspend call that resumes exactly once,
        // with either success or failure.
        return suspendCancellableCoroutine { continuation ->

            val cancellationTokenSource = CancellationTokenSource()
            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }

            fusedLocationClient
                .lastLocation
                .addOnSuccessListener { location ->
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "emitting last location=$location" }
                    // The provider may report no cached location, which resolves to null.
                    continuation.resume(location?.let { it.toLocationEvent() })
                }
                .addOnFailureListener {
                    // A failure resolves to null instead of throwing, so callers see the same
                    // result as with no permission.
                    continuation.resume(null)
                }
        }
    }

    override suspend fun read(priority: Priority): LocationEvent? {
        // return null if user does not have location permissions
        if (!locationAccessValidator.isLocationPermissionGranted(LocationAccessValidator.Types.Foreground)) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "no location permissions" }
            return  null
        }
        // The cached location is fetched before the fresh request, so it is ready as a fallback.
        val lastLocation = last()
        return suspendCancellableCoroutine { continuation ->

            val cancellationTokenSource = CancellationTokenSource()
            // Cancelling the calling coroutine cancels the token given to getCurrentLocation,
            // which abandons the pending request.
            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }

            fusedLocationClient
                .getCurrentLocation(priority.value, cancellationTokenSource.token)
                .addOnSuccessListener { location ->
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "emitting new location=$location" }
                    // If the provider returns null, the earlier cached location is used instead,
                    // and that can also be null.
                    continuation.resume(
                        location?.let { it.toLocationEvent() } ?: lastLocation
                    )
                }
                .addOnFailureListener {
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "first failed, emitting last location=$lastLocation" }
                    // A failed fresh request still yields the cached location rather than an
                    // error.
                    continuation.resume(lastLocation)
                }
        }
    }

}

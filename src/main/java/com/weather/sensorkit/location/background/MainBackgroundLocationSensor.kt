/*
 * Schedules background location work through WorkManager and reads device location from the fused
 * location provider. enqueue registers a one-time request with no initial delay and a periodic
 * request whose interval is clamped to WorkManager's floor, both carrying the configured priority
 * as input data. last and read return null unless background location permission is granted. read
 * first awaits the last known location, then asks for a current fix and falls back to that last
 * location when the fix is null or the request fails.
 */
package com.weather.sensorkit.location.background

import android.annotation.SuppressLint
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.location.LocationAccessValidator
import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.LocationSensor
import com.weather.sensorkit.location.MainLocationAccessValidator
import com.weather.sensorkit.location.Priority
import com.weather.sensorkit.location.toLocationEvent
import com.weather.sensorkit.logger
import com.weather.sensorkit.logging.LoggingMetaTags
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class MainBackgroundLocationSensor : BackgroundLocationSensor {
    companion object {
        private const val TAG = "BackgroundLocationSensor"
        /**
         * WorkManager's minimum periodic interval, converted to whole minutes.
         */
        private val MIN_INTERVAL_IN_MINUTES = TimeUnit.MILLISECONDS.toMinutes(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS)
    }
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(SensorKit.context()) }
    private val locationAccessValidator = MainLocationAccessValidator(SensorKit.context())

    override fun enqueue(worker: Class<out BackgroundLocationWorker>, config: LocationSensor.Config) {
        // The conversion truncates, so 90 seconds becomes 1 minute and anything under 60 seconds
        // becomes 0.
        val intervalInMinutes = TimeUnit.SECONDS.toMinutes(config.intervalInSeconds)

        // Example: 600 seconds gives 10 minutes, which is raised to the floor and triggers the
        // warning; 3600 seconds gives 60 and is kept.
        val delay = MIN_INTERVAL_IN_MINUTES.coerceAtLeast(intervalInMinutes)
        if (delay != intervalInMinutes) {
            logger.w(TAG, LoggingMetaTags.sensorkit) { "requested interval of $intervalInMinutes minutes is below WorkManager's floor, scheduling $delay instead" }
        }

        logger.d(TAG, LoggingMetaTags.sensorkit) { "enqueue, interval=$delay minutes" }

        val workManager = WorkManager.getInstance(SensorKit.context())
        // Both requests get the same input data, so either run receives the configured priority
        // under this key.
        val inputData = workDataOf("PRIORITY_KEY" to config.priority.key)
        // An empty constraint set places no network, charging or battery conditions on either
        // request.
        val constraints = Constraints.Builder().build()

        val immediate =
            OneTimeWorkRequest.Builder(worker)
                .setInputData(inputData)
                .addTag("BackgroundLocationWorkerImmediate")
                .setConstraints(constraints)
                .build()

        // The periodic run starts after a 10-minute initial delay, which leaves the first reading
        // to the immediate request; retries back off linearly in 10-minute steps.
        val periodic =
            PeriodicWorkRequest.Builder(worker, delay, TimeUnit.MINUTES)
                .setInputData(inputData)
                .addTag("BackgroundLocationWorker")
                .setConstraints(constraints)
                .setInitialDelay(10L, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
                .build()

        // REPLACE cancels any unfinished immediate request with this name before enqueuing the new
        // one.
        workManager
            .beginUniqueWork(
                "BackgroundLocationWorkerImmediate",
                ExistingWorkPolicy.REPLACE,
                immediate,
            )
            .enqueue()

        // UPDATE changes the spec of existing periodic work with this name rather than cancelling
        // it; if none exists, the request is enqueued.
        workManager.enqueueUniquePeriodicWork(
            "BackgroundLocationWorker",
            ExistingPeriodicWorkPolicy.UPDATE,
            periodic,
        )
    }

    @SuppressLint("MissingPermission")
    override suspend fun last() : LocationEvent? {
        // Background access is required here, not just foreground access.
        if (!locationAccessValidator.isLocationPermissionGranted(LocationAccessValidator.Types.Background)) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "no location permissions" }
            return null
        }

        return suspendCancellableCoroutine { continuation ->
            val cancellationTokenSource = CancellationTokenSource()

            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }

            // Both a null cached location and a failed lookup resume with null, so callers cannot
            // tell them apart.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "emitting last location=$location" }
                    continuation.resume(location?.toLocationEvent())
                }
                .addOnFailureListener {
                    continuation.resume(null)
                }
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun read(priority: Priority): LocationEvent? {
        if (!locationAccessValidator.isLocationPermissionGranted(LocationAccessValidator.Types.Background)) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "no location permissions" }
            return null
        }

        // The last location is awaited before the current request starts, so it is ready as the
        // fallback.
        val lastLocation = last()

        return suspendCancellableCoroutine { continuation ->
            val cancellationTokenSource = CancellationTokenSource()

            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }

            // Passing the token lets coroutine cancellation abort the pending request through
            // invokeOnCancellation.
            fusedLocationClient.getCurrentLocation(priority.value, cancellationTokenSource.token)
                .addOnSuccessListener { location ->
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "emitting new location=$location" }
                    // A successful but null fix still yields the last location.
                    continuation.resume(location?.toLocationEvent() ?: lastLocation)
                }
                .addOnFailureListener {
                    logger.d(TAG, LoggingMetaTags.sensorkit) { "first failed, emitting last location=$lastLocation" }
                    // The fallback can itself be null if no location was cached.
                    continuation.resume(lastLocation)
                }
        }
    }
}

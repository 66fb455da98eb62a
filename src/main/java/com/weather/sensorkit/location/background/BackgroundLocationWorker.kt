package com.weather.sensorkit.location.background

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.location.LocationAccessValidator
import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.LocationSensor
import com.weather.sensorkit.location.MainLocationAccessValidator
import com.weather.sensorkit.location.Priority
import com.weather.sensorkit.logging.LoggingMetaTags
import com.weather.sensorkit.logger
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import java.util.Locale

/**
 * The background location permission is checked at runtime in doWork before any location read.
 */
@SuppressLint("MissingPermission")
abstract class BackgroundLocationWorker(
    context: Context,
    param: WorkerParameters
) : CoroutineWorker(context, param) {

    // default sensorKit instance
    private val sensorKit = SensorKit.create(
        context,
        Logger.logcat,
    )

    /**
     * This call is triggered when the [LocationSensor] has acquired the most up to date [LocationEvent] and it is ready to be read.
     *
     * @param location provides the [LocationEvent] that's the most up-to-date location provided by the background location sensor of [sensorKit]
     */
    abstract suspend fun onSuccess(location: LocationEvent): Outcome

    /**
     * This call is triggered when the fail reason is available.
     *
     * @param reason provides the [FailedReason] for why this failed
     */
    abstract suspend fun onFailed(reason: FailedReason)

    override suspend fun doWork(): Result {
        logger.d(TAG, LoggingMetaTags.sensorkit) { "BackgroundLocationWorker started at ${System.currentTimeMillis()}" }

        val permissionsValidator = MainLocationAccessValidator(applicationContext)
        // Missing permission ends the run with failure, so WorkManager does not retry it.
        if (!permissionsValidator.isLocationPermissionGranted(LocationAccessValidator.Types.Background)) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "app does not have enough permissions" }
            onFailed(FailedReason.NotEnoughPermissions)
            return Result.failure()
        }

        // matches the stored key case-insensitively, falling back to the enum's default
        val priorityKey = inputData.getString(PRIORITY_KEY)
        val priorities = Priority.values()
        val accuracy = priorities.firstOrNull {
            it.key.lowercase(Locale.ROOT) == priorityKey?.lowercase(Locale.ROOT)
        } ?: priorities.first().default

        // Falls back to the last known location when a fresh read yields null.
        val location = sensorKit.location.background.read(accuracy) ?: sensorKit.location.background.last()


        // No location is reported through onFailed and counted as Handled, so it never triggers a
        // retry.
        val outcome = if (location == null) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "location data is null" }
            onFailed(FailedReason.NoLocationData)
            Outcome.Handled
        } else {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "emitting location data=$location" }
            onSuccess(location)
        }

        // runAttemptCount starts at 0, so with MAX_RETRY_ATTEMPTS = 2 attempts 0 and 1 retry and
        // attempt 2 finishes: at most three runs.
        if (shouldRetry(outcome, runAttemptCount)) {
            logger.d(TAG, LoggingMetaTags.sensorkit) { "fix not committed, retrying; attempt $runAttemptCount of $MAX_RETRY_ATTEMPTS" }
            return Result.retry()
        }

        // Out of retries, the run still returns success so the work is not marked failed.
        if (outcome == Outcome.Retry) {
            logger.w(TAG, LoggingMetaTags.sensorkit) { "fix not committed after $MAX_RETRY_ATTEMPTS retries, waiting for the next run" }
        }

        logger.d(TAG, LoggingMetaTags.sensorkit) { "worker completed" }

        return Result.success()
    }

    /**
     * There are two types of outcomes for a [BackgroundLocationWorker]:
     *      - [Handled] The result of the worker was considered successful and handled by client
     *      - [Retry] The result of the worker should be tried again by the SDK
     */
    enum class Outcome {
        Handled,
        Retry
    }

    companion object {
        /**
         * The maximum number of times a location fix will be retried if the client determines
         * that it was not successfully acted on.
         */
        const val MAX_RETRY_ATTEMPTS = 2

        /**
         * Input data key holding the [Priority] of the location request
         */
        const val PRIORITY_KEY = "PRIORITY_KEY"

        private const val TAG = "BackgroundLocationWorker"

        /**
         * Determine if a retry should incur when client has determined location fix was not acted on.
         *
         * @param outcome outcome returned for the location fix
         * @param currentAttempt run attempt count of the worker
         */
        @VisibleForTesting
        internal fun shouldRetry(
            outcome: Outcome,
            currentAttempt: Int
        ): Boolean {
            // A Handled outcome never retries, whatever the attempt count; for example, Retry at
            // attempt 1 gives true and Retry at attempt 2 gives false.
            if (outcome == Outcome.Retry && currentAttempt < MAX_RETRY_ATTEMPTS) {
                return true
            }
            return false
        }
    }

    /**
     * Provides details for why worker failed to collect and send location info
     */
    enum class FailedReason(override val key: String) : EnumConverter<FailedReason> {
        NoLocationData("NoLocationData"),
        NotEnoughPermissions("NotEnoughPermissions");

        /**
         * Used as the fallback when a stored key matches no reason.
         */
        override val default: FailedReason
            get() = NotEnoughPermissions
    }
}

package com.weather.util.android.workmanager

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import java.util.concurrent.TimeUnit

/**
 * Configuration for creating and managing a base worker.
 */
data class BaseWorkerConfig(

    /** Specifies how to handle existing work with the same name upon enqueuing a new task. */
    val existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,

    /** Constraints that define the conditions under which the work can run. */
    val constrains: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build(),

    /** The backoff policy for retrying failed work. */
    val backoffPolicy: BackoffPolicy = BackoffPolicy.LINEAR,

    /** The delay to use when retrying the work based on the backoff policy. */
    val backoffDelay: Long = 5,

    /** The time unit for the backoff delay. */
    val backoffDelayUnit: TimeUnit = TimeUnit.SECONDS,

    /** Optional input data for the work. */
    val inputData: Data? = null,

    /** The interval for periodic work execution, if any. */
    val repeatInterval: Long? = null,

    /** The time unit for the repeat interval. */
    val repeatIntervalTimeUnit: TimeUnit = TimeUnit.MINUTES,

    /** An optional unique name for the work. */
    val uniqueWorkName: String? = null,

    /** The policy for handling existing periodic work with the same unique name. */
    val existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE,

    /**
     * Whether the worker should enforce network connectivity.
     */
    val enforceNetworkConnectivity: Boolean = true,

    /**
     * Timeout period, in seconds, related to the work's constraints.
     * Defaults to 5 minutes (300 seconds).
     */
    val constraintTimeoutSeconds: Long = DEFAULT_CONSTRAINT_TIMEOUT_SECONDS,

    /**
     * Timeout period for the worker's execution.
     * Defaults to 1 minute (60 seconds).
     */
    val workerTimeoutSeconds: Long = DEFAULT_WORKER_TIMEOUT_SECONDS

) {
    /**
     * Both defaults are whole seconds, matching the fields they fill in: 300 is 5 × 60, and 60 is
     * one minute. As const vals they are compile-time constants, so callers can pass them to
     * copy() or compare a config against them without creating an instance.
     */
    companion object {
        /** Default constraint timeout (5 minutes). */
        const val DEFAULT_CONSTRAINT_TIMEOUT_SECONDS: Long = 300L

        /** Default timeout for worker execution (1 minute). */
        const val DEFAULT_WORKER_TIMEOUT_SECONDS: Long = 60L
    }
}

/*
 * Keeps a WorkManager periodic refresh worker scheduled or cancelled, depending on a feature flag
 * read once when the startup job runs. When the flag is on, a coroutine in the injected scope
 * watches app state reduced to units preference, ongoing notification data and current location.
 * On the first value and on each distinct change, it re-enqueues the unique periodic request for
 * PeriodicBackgroundDataRefreshWorker. When the flag is off, the unique work is cancelled under
 * the same name, so a worker scheduled by an earlier run stops.
 */
package com.weather.Weather.startup

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.util.android.workmanager.BaseWorkerConfig
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PeriodicBackgroundDataRefreshStartupJob(
    override val logger: Logger,
) : StartupJob(), KoinComponent {

    /**
     * Koin's inject is lazy, so each dependency is resolved on first access inside run or the
     * collector, not when the job is constructed.
     */
    private val appStateRepository by inject<AppStateRepository>()
    private val featureFlags by inject<FeatureFlagsRepository>()
    /**
     * The state collector is launched in this scope and lives as long as it does; nothing in this
     * class cancels it.
     */
    private val scope by inject<CoroutineScope>()
    private val context by inject<Context>()

    private fun startPeriodicUpdates() {
        scope.launch {
            // Other app state changes map to an equal PeriodicWorkerConditions and are dropped by
            // distinctUntilChanged, so they don't re-enqueue the worker.
            appStateRepository.flow { state ->
                PeriodicWorkerConditions(
                    upsxUnitsPreference = state.upsxUnitsPreference,
                    ongoingNotificationData = state.ongoingNotificationData,
                    currentLocation = state.currentLocation
                )
            }
                .distinctUntilChanged()
                .onEach {

                    // With linear backoff, retries after failed runs wait 5, 10, 15 minutes and so
                    // on.
                    val backoffPolicy = BackoffPolicy.LINEAR
                    val backoffDelay = 5L
                    val backoffDelayUnit = TimeUnit.MINUTES

                    val uniqueWorkName = JOB_NAME
                    // UPDATE keeps the already enqueued work and replaces its spec, so repeated
                    // state changes don't stack duplicate workers.
                    val existingWorkPolicy = ExistingPeriodicWorkPolicy.UPDATE

                    // 15 minutes is WorkManager's minimum periodic interval, so a smaller value
                    // would be raised to it.
                    val repeatInterval = REPEAT_INTERVAL_MINUTES
                    val repeatIntervalTimeUnit = TimeUnit.MINUTES

                    val workerConfig = BaseWorkerConfig(
                        backoffPolicy = backoffPolicy,
                        backoffDelay = backoffDelay,
                        backoffDelayUnit = backoffDelayUnit,
                        uniqueWorkName = uniqueWorkName,
                        existingPeriodicWorkPolicy = existingWorkPolicy,
                        repeatInterval = repeatInterval,
                        repeatIntervalTimeUnit = repeatIntervalTimeUnit
                    )

                    // Re-enqueue the unique periodic worker whenever the relevant app state changes
                    val configuredInterval = requireNotNull(workerConfig.repeatInterval) {
                        "repeatInterval must be provided for periodic workers"
                    }
                    val configuredWorkName = requireNotNull(workerConfig.uniqueWorkName) {
                        "uniqueWorkName must be provided for periodic workers"
                    }
                    val requestBuilder = PeriodicWorkRequest.Builder(
                        PeriodicBackgroundDataRefreshWorker::class.java,
                        configuredInterval,
                        workerConfig.repeatIntervalTimeUnit
                    ).setConstraints(workerConfig.constrains)
                    workerConfig.inputData?.let { requestBuilder.setInputData(it) }
                    val request = requestBuilder
                        .setBackoffCriteria(
                            workerConfig.backoffPolicy,
                            workerConfig.backoffDelay,
                            workerConfig.backoffDelayUnit
                        )
                        .build()
                    // The name here equals JOB_NAME, which lets stopPeriodicUpdates cancel this
                    // same work.
                    WorkManager.getInstance(context)
                        .enqueueUniquePeriodicWork(
                            configuredWorkName,
                            workerConfig.existingPeriodicWorkPolicy,
                            request
                        )

                }
                .launchIn(this)
        }
    }


    private fun stopPeriodicUpdates() {
        WorkManager.getInstance(context)
            .cancelUniqueWork(JOB_NAME)
    }

    override suspend fun run() {
        // Only the first config emission is read, so a later flag change takes effect the next
        // time this job runs.
        if (featureFlags.config.first().isPeriodicRefreshWorkerEnabled) {

            logger.d(
                tag = TAG,
                metaTags = LoggingMetaTags.periodicRefresh,
            ) {
                "started"
            }

            startPeriodicUpdates()

        } else {

            logger.d(
                tag = TAG,
                metaTags = LoggingMetaTags.periodicRefresh,
            ) {
                "cancelled"
            }

            stopPeriodicUpdates()
        }
    }

    /**
     * Data class equality over these three fields decides whether an app state change reschedules
     * the worker.
     */
    data class PeriodicWorkerConditions(
        val upsxUnitsPreference: String,
        val ongoingNotificationData: AppState.OngoingNotificationData,
        val currentLocation: AppState.Location?,
    )

    companion object {
        private const val TAG = "PeriodicBackgroundDataRefreshJob"
        /**
         * Enqueue and cancel both use this name, so they must keep the same value.
         */
        private const val JOB_NAME = TAG
        private const val REPEAT_INTERVAL_MINUTES = 15L
    }
}

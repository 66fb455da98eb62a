/*
 * Completes the check at most once per process: onStart launches a default-dispatcher job that
 * compares the subscriptions with the device language and syncs them if needed, and onStop cancels
 * that job.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.hasCultureOf
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * On start, checks that every alert subscription has the culture of the device language and,
 * if one does not, syncs the subscriptions' culture to that language.
 *
 * [checked] is kept in memory only, so the check runs again on the next cold launch.
 */
class SubscriptionCultureSyncSubJob(
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {

    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)

    private var syncJob by cancelingJob()

    /**
     * Volatile because the launched coroutine writes it while onStart, possibly on another thread,
     * reads it.
     */
    @Volatile
    private var checked: Boolean = false

    override suspend fun onStart() {
        // The flag stays false if onStop cancels the job before it finishes, so the next start
        // retries.
        if (checked) return
        logger.d(TAG, LoggingMetaTags.upsx) { "onStart - waiting for the subscriptions fetched at startup" }
        syncJob = coroutineScope.launch {
            // Only the first emission is checked, and later subscription changes are ignored.
            val subscriptions = upsxLib.allAlertSubscriptionsFlow.first()
            // Suspends until a non-blank language appears.
            val language = appStateRepository.flow { it.deviceLanguage }.first { it.isNotBlank() }
            // An empty list passes all{}, so it counts as checked without syncing.
            if (subscriptions.all { it.hasCultureOf(language) }) {
                checked = true
                return@launch
            }
            val result = upsxLib.syncSubscriptionsCulture(language)
            // Set even when the result failed, so a retry waits for a new process.
            checked = true
            result.exceptionOrNull()?.let { throwable ->
                logger.e(TAG, LoggingMetaTags.upsx) {
                    "syncSubscriptionsCulture failed for $language, " +
                        "retrying next cold launch: $throwable"
                }
            }
        }
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.upsx) { "onStop - cancelling the check if it has not run" }
        syncJob.cancel()
    }

    companion object {
        private const val TAG = "SubscriptionCultureSyncSubJob"
    }
}

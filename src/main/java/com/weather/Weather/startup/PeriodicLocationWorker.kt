package com.weather.Weather.startup

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.background.BackgroundLocationWorker
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Background location worker whose success and failure hooks hand off to a committer and the
 * logger.
 */
class PeriodicLocationWorker(
    context: Context,
    param: WorkerParameters
) : BackgroundLocationWorker(context, param), KoinComponent {
    companion object {
        private const val TAG = "PeriodicLocation"
    }

    /**
     * Both dependencies come from Koin and resolve lazily on first use.
     */
    private val committer: BackgroundLocationCommitter by inject()
    private val logger: Logger by inject()

    /**
     * A failure is only logged at debug level; nothing is committed.
     */
    override suspend fun onFailed(reason: BackgroundLocationWorker.FailedReason) {
        logger.d(TAG, LoggingMetaTags.startup) { "onFailed; reason=$reason" }
    }

    /**
     * The worker's outcome is whatever the committer returns for this location.
     */
    override suspend fun onSuccess(location: LocationEvent): BackgroundLocationWorker.Outcome =
        committer.commit(location)
}

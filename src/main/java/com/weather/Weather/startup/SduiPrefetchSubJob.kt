/*
 * Starts SDUI page prefetching as a background coroutine when the startup lifecycle begins, and
 * cancels it when the lifecycle stops. onStart launches the work and returns without waiting,
 * keeping the job in prefetchJob so onStop can cancel it.
 */
package com.weather.Weather.startup

import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.launch

/**
 * SubJob that prefetches SDUI pages during app startup.
 */
internal class SduiPrefetchSubJob(
    private val logger: Logger,
    dispatchers: AppDispatchers,
    private val startupScreensRepository: () -> StartupScreensRepository,
) : LifeCycleSubJob {
    private val coroutineScope = createScope("SduiPrefetchSubJob", dispatcher = dispatchers.default)
    private var prefetchJob by cancelingJob()

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.startup) { "SduiPrefetchSubJob onStart - starting SDUI prefetch" }

        // The repository is obtained from the factory only inside the coroutine, so building it
        // runs on the default dispatcher, not on the caller of onStart.
        prefetchJob = coroutineScope.launch {
            try {
                startupScreensRepository().init()

                logger.d(TAG, LoggingMetaTags.startup) {
                    "SduiPrefetchSubJob completed SDUI prefetch successfully"
                }
            } catch (e: Exception) {
                // An Exception from init is logged here and not rethrown.
                logger.e(TAG, LoggingMetaTags.startup, e) {
                    "SduiPrefetchSubJob failed to prefetch SDUI pages: ${e.message}"
                }
            }
        }
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.startup) { "SduiPrefetchSubJob onStop - cancelling prefetch job if running" }
        prefetchJob.cancel()
    }

    companion object {
        private const val TAG = "SduiPrefetchSubJob"
    }
}

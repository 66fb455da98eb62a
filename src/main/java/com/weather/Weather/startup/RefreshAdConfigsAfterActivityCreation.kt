/*
 * Refreshes the cached ad configs through the repository and logs the result to the job's logger
 * adapters, at debug on success or at warning on failure. Any exception other than cancellation is
 * swallowed after logging.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import java.util.concurrent.CancellationException

private suspend fun refreshAdConfigsAfterActivityCreation(
    adConfigsProvider: com.weather.helios.config.CachingAdConfigsRepository,
    job: HeliosAdsSdkStartupJob,
) {
    try {
        adConfigsProvider.fetchAndCache()
        val logger = job.logger
        val startup = LoggingMetaTags.startup
        // Each adapter's filter decides by tag and level, so only adapters accepting debug output
        // receive the completion message.
        if (logger.adapters.any { it.filter.d("HeliosAdsSdkStartupJob", startup) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosAdsSdkStartupJob", startup)) {
                    adapter.d(
                        "HeliosAdsSdkStartupJob",
                        startup.distinct(),
                        "Ad configs refresh after activity creation completed"
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation has to escape here, or the enclosing coroutine would carry on as if the
        // refresh had merely failed.
        throw e
    } catch (e: Exception) {
        val logger = job.logger
        val startup = LoggingMetaTags.startup
        // Skips building the message with the exception text when no adapter accepts warnings.
        if (logger.adapters.any { it.filter.w("HeliosAdsSdkStartupJob", startup) }) {
            val message = "Ad configs refresh after activity creation failed: ${e.message}"
            for (adapter in logger.adapters) {
                if (adapter.filter.w("HeliosAdsSdkStartupJob", startup)) {
                    adapter.w("HeliosAdsSdkStartupJob", startup.distinct(), message)
                }
            }
        }
    }
}

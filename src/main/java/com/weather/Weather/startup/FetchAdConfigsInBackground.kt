/*
 * Fetches and caches ad configs through the repository, then logs the outcome to the job's logger
 * adapters, at debug on success or at warning on failure. Failures other than cancellation are
 * caught and only logged, so the caller never sees an exception from the fetch.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import java.util.concurrent.CancellationException

private suspend fun fetchAdConfigsInBackground(
    adConfigsProvider: com.weather.helios.config.CachingAdConfigsRepository,
    job: HeliosAdsSdkStartupJob,
) {
    try {
        adConfigsProvider.fetchAndCache()
        val logger = job.logger
        val startup = LoggingMetaTags.startup
        // Checks every adapter's filter first, so the loop is skipped when no adapter accepts
        // debug output for this tag.
        if (logger.adapters.any { it.filter.d("HeliosAdsSdkStartupJob", startup) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosAdsSdkStartupJob", startup)) {
                    adapter.d(
                        "HeliosAdsSdkStartupJob",
                        startup.distinct(),
                        "Background ad configs fetch completed"
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // Rethrows so coroutine cancellation still propagates instead of being logged as a fetch
        // failure.
        throw e
    } catch (e: Exception) {
        val logger = job.logger
        val startup = LoggingMetaTags.startup
        // Builds the message containing the exception text only when some adapter accepts
        // warnings.
        if (logger.adapters.any { it.filter.w("HeliosAdsSdkStartupJob", startup) }) {
            val message = "Background ad configs fetch failed: ${e.message}, will retry during initialize()"
            for (adapter in logger.adapters) {
                if (adapter.filter.w("HeliosAdsSdkStartupJob", startup)) {
                    adapter.w("HeliosAdsSdkStartupJob", startup.distinct(), message)
                }
            }
        }
    }
}

package com.weather.Weather.startup

import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Warms the [FeatureProvider] at startup and logs the selected source.
 *
 * The warm-up is capped at 5 seconds so startup does not block on the provider. If it times out,
 * the selection is captured on the first feature read instead.
 */
class FeatureProviderSubJob(
    private val featureProvider: FeatureProvider,
    private val logger: Logger,
) : LifeCycleSubJob {

    companion object {
        private const val TAG = "FeatureProviderSubJob"
        private const val WARM_UP_TIMEOUT_MS = 5_000L
    }

    override suspend fun onCreate() {
        logger.d(TAG, LoggingMetaTags.features) { "onCreate: capturing the FeatureProvider selection" }

        // withTimeoutOrNull cancels warmUp after 5 seconds and yields null instead of throwing.
        val warmed = withTimeoutOrNull(WARM_UP_TIMEOUT_MS) { featureProvider.warmUp() }

        if (warmed == null) {
            logger.w(TAG, LoggingMetaTags.features) {
                "onCreate: warmUp did not finish within ${WARM_UP_TIMEOUT_MS}ms; the selection " +
                    "will be captured on the first feature read instead"
            }
            // Skips the selection log, so selectedSource is not read on this path.
            return
        }
        val selectedSource = featureProvider.selectedSource()
        logger.d(TAG, LoggingMetaTags.features) { "onCreate: selection captured -> $selectedSource" }
    }

    /**
     * Start and stop need no work because the warm-up runs only in onCreate.
     */
    override suspend fun onStart() = Unit

    override suspend fun onStop() = Unit
}

package com.weather.corgikit.experiments

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments.ExperimentResult
import com.weather.util.logging.Logger

/**
 * Sends a one-time exposure event for [MainFeatures.leReopenGracePeriod] at cold launch,
 * only for users bucketed into a non-blank variant.
 */
internal class ReopenGraceExposure(
    private val logger: Logger,
    private val experiments: Experiments,
    private val readResult: suspend () -> ExperimentResult? = {
        MainFeatures.leReopenGracePeriod.experimentResult()
    },
) {

    /**
     * Sends the exposure event for the given [result] when it represents a real
     * (non-blank) bucketing. Returns `true` when an event was sent.
     */
    fun exposeIfBucketed(result: ExperimentResult?): Boolean {
        // A null result or a blank variant counts as not bucketed, so nothing is logged or sent
        // and false is returned.
        val featured = result?.newVariant?.takeIf { it.isNotBlank() } ?: return false

        logger.d(TAG, LoggingMetaTags.experiments) {
            "exposure sent for ${MainFeatures.leReopenGracePeriod.name}, variant=$featured"
        }
        experiments.exposure(MainFeatures.leReopenGracePeriod.name)
        return true
    }

    /**
     * Read the experiment assignment for the current cold launch and, if bucketed,
     * fire the exposure event. Once an event has been sent, subsequent calls
     * do nothing.
     */
    suspend fun exposeOnColdLaunch() {
        if (coldLaunchHandled) return
        // The flag is set only when an event was sent, so an unbucketed or null result is read
        // again on the next call.
        coldLaunchHandled = exposeIfBucketed(readResult())
    }

    // Held per instance, so the once-only rule applies to each instance separately.
    private var coldLaunchHandled: Boolean = false

    companion object {
        private const val TAG = "ReopenGraceExposure"
    }
}

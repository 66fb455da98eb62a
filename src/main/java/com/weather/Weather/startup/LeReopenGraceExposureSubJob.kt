package com.weather.Weather.startup

import com.weather.corgikit.experiments.ReopenGraceExposure
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reports the reopen-grace experiment exposure on cold launch, after waiting for the
 * experiment variants to be fetched.
 */
class LeReopenGraceExposureSubJob(
    logger: Logger,
) : LifeCycleSubJob, KoinComponent {
    private val experiments: Experiments by inject()
    private val exposure: ReopenGraceExposure by lazy { ReopenGraceExposure(logger, experiments) }

    override suspend fun onStart() {
        // Waiting first means the exposure is reported against fetched variants, not defaults.
        awaitVariantsFetched()
        exposure.exposeOnColdLaunch()
    }

    // Suspends until initialization has finished and, if it succeeded, at least one fetch has completed.
    private suspend fun awaitVariantsFetched() {
        // Other Experiments implementations have no fetch state to wait on, so exposure is
        // reported right away.
        val mainExperiments = experiments as? MainExperiments ?: return
        // If initialization fails, fetchCount may never rise, so only a successful initialization
        // also waits for a fetch.
        combine(mainExperiments.initialization, mainExperiments.fetchCount) { state, fetchCount ->
            !state.isInitializing && (!state.isInitialized || fetchCount > 0)
        }.first { it }
    }
}

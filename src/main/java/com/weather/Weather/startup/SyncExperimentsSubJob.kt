package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.Experiments
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * Lifecycle subjob that eagerly evaluates all experiments on start.
 *
 * - Waits for experiments to finish initializing
 * - Evaluation happens all at once (after init completes)
 * - State is stored in AppStateRepository
 */
class SyncExperimentsSubJob(
    private val logger: Logger
) : LifeCycleSubJob, KoinComponent {

    // Resolve dependencies from KoinComponent's scope
    private val experiments: Experiments by inject()
    /**
     * Resolved lazily by Koin on first access in onStart, not at construction.
     */
    private val appStateRepository: AppStateRepository by inject()

    companion object {
        private const val TAG = "SyncExperimentsSubJob"
    }

    // Note: onCreate and onStop keep their default behaviour

    override suspend fun onStart() {
        // The any() check skips the per-adapter loop when no adapter would accept the message.
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.experiments) }) {
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d(TAG, LoggingMetaTags.experiments)) {
                    adapter.d(
                        TAG,
                        LoggingMetaTags.experiments.distinct(),
                        "SyncExperimentsSubJob onStart - eagerly evaluating all experiments"
                    )
                }
            }
        }

        // Wait for experiments to finish initializing
        val initialization = experiments.initialization
            .filterNot { it == Experiments.Initialization.Initializing }
            .first()

        // Reached only after the first state other than Initializing, so onStart suspends until
        // then. On failure nothing is written, and AppState keeps whatever experimentFeatures it
        // already had.
        if (initialization.isInitializationFailed()) {
            if (logger.adapters.any { it.filter.w(TAG, LoggingMetaTags.experiments) }) {
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.w(TAG, LoggingMetaTags.experiments)) {
                        adapter.w(
                            TAG,
                            LoggingMetaTags.experiments.distinct(),
                            "Experiments failed to initialize, skipping evaluation"
                        )
                    }
                }
            }
            return
        }

        // Experiments are initialized, evaluate everything at once
        // and store results in AppState
        syncExperimentsToAppState()
    }

    /**
     * Evaluate all experiments from MainFeatures and store results in AppState.
     */
    private suspend fun syncExperimentsToAppState() {
        // Eager evaluation: evaluate ALL features, collect non-null results with a non-blank variant
        val experimentResults = MainFeatures.all
            .mapNotNull { it.experimentResult() }
            .filter { it.newVariant.isNotBlank() }

        // Store results as "featureName:variant" format for AppState
        val featureStates = experimentResults
            .map { "${it.featureName.lowercase(Locale.ROOT)}:${it.newVariant.lowercase(Locale.ROOT)}" }
            .toMutableList()

        // The check keeps the message, which joins every entry, from being built when no adapter
        // accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.experiments) }) {
            val message = "Eagerly evaluated ${featureStates.size} experiments: $featureStates"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d(TAG, LoggingMetaTags.experiments)) {
                    adapter.d(
                        TAG,
                        LoggingMetaTags.experiments.distinct(),
                        message
                    )
                }
            }
        }

        // Store features in AppState
        appStateRepository.update(inspectInfo()) {
            // Replaces the whole enabledFeatures list rather than merging, so an empty result
            // still clears earlier entries. Each entry was lowercased with Locale.ROOT so case
            // mapping doesn't vary with the device locale; feature "HomeFeed" with variant "B" is
            // stored as "homefeed:b".
            copy(
                enabledFeatures = featureStates.toPersistentList()
            )
        }
    }
}

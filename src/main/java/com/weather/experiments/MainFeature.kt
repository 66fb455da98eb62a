/*
 * Answers whether a named feature is on, and which experiment result applies, by asking the
 * injected Experiments service. Both suspend calls first wait for the service to settle, then take
 * the first feature state that is no longer initializing. A success maps to its result, and a
 * failed setup maps to off or null.
 */
package com.weather.experiments

import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class MainFeature(
    override val name: String,
    override val variation0: String = "Control",
    override val variation1: String,
    override val variation2: String? = null,
    override val variation3: String? = null,
    override val variation4: String? = null,
) : Feature, KoinComponent {

    override suspend fun isOn(): Boolean {
        experiments.awaitSettled()
        return experiments.featureResult(this)
            .filterNot { it is Experiments.FeatureResultState.Initializing }
            .first().let {
                // Initializing cannot reach here after the filter, but the branch keeps the when
                // exhaustive.
                when (it) {
                    is Experiments.FeatureResultState.Success -> it.result.isOn
                    is Experiments.FeatureResultState.Initializing -> false
                    is Experiments.FeatureResultState.FailedToInitialize -> false
                }
            }
    }

    override suspend fun experimentResult(): MainExperiments.ExperimentResult? {
        experiments.awaitSettled()
        return experiments.featureResult(this)
            .filterNot { it is Experiments.FeatureResultState.Initializing }
            .first().let {
                when (it) {
                    is Experiments.FeatureResultState.Success -> it.result.experimentResult
                    is Experiments.FeatureResultState.Initializing -> null
                    is Experiments.FeatureResultState.FailedToInitialize -> null
                }
            }
    }

    /**
     * Koin resolves this lazily on first use, not at construction.
     */
    private val experiments: Experiments by inject()
}

/*
 * Turns the diagnostics repository's stream of settings into the list of forced experiment
 * variations that the experiments library reads. Each diagnostics state is gated by its QA-mode
 * flag: with QA mode off the list is empty, and otherwise each enabled experiment that has a
 * switched-on variation yields one forced feature. Identical consecutive lists are dropped.
 */
package com.weather.corgikit.experiments

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.experiments.Experiments
import com.weather.experiments.ForcedFeatureProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Provides feature overrides to Experiments while experimentation QA mode is on.
 */
class MainForcedFeatureProvider(diagnosticsRepo: DiagnosticsRepository) : ForcedFeatureProvider {

    override val forcedFeatures: Flow<List<Experiments.ForcedFeature>> = diagnosticsRepo
            .flow()
            .transformLatest { //gate experiment QA mode
                emitAll(
                        if (it.experimentationQaMode) {
                            flowOf(it.experiments)
                        } else {
                            // With QA mode off, the empty map becomes an empty list, which clears
                            // any forced features emitted earlier.
                            flowOf(emptyMap())
                        }
                )
            }.map { map -> //force the first switched-on variation of each enabled experiment
                map.mapNotNull { entry ->
                    val enabled = entry.value.isEnabled == true
                    val switches = entry.value.variations.toList()
                    val on = switches.firstOrNull { it.second }
                    // The index is the position in the variations' iteration order. For example,
                    // a=false, b=true, c=true forces b with index 1.
                    val index = switches.indexOfFirst { it.second }
                    if (enabled && on?.second == true) {
                        Experiments.ForcedFeature(
                                experimentKey = entry.key,
                                variationKey = on.first,
                                index = index
                        )
                    } else {
                        null
                    }
                }
            }.distinctUntilChanged()
}

/*
 * Builds the state for a diagnostics page that forces experiment features. It combines the stored
 * diagnostics with the fixed list of main features to produce a feature list, and picks a message
 * based on QA mode. Edits from the page go back through onUpdateFeature, which writes a merged
 * config into the repository. The repository flow then emits again, so the feature list refreshes
 * from what was stored. Both flows start on first collection and hold empty values until then.
 */
package com.weather.corgikit.diagnostics.ui.growthbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class GrowthBookPageViewModel(
    experiments: Experiments,
    val logger: Logger,
    val diagnosticsRepository: DiagnosticsRepository
) : ViewModel() {

    /**
     * isEnabled is null only when the diagnostics hold no stored test config for the feature.
     */
    data class DiagnosticsExperimentFeature(
        val name: String,
        val isEnabled: Boolean?,
        val variations: List<DiagnosticsFeatureVariation>
    )

    data class DiagnosticsFeatureVariation(
        val name: String,
        val isEnabled: Boolean
    )

    /**
     * The cast runs at construction and throws ClassCastException if the injected Experiments is
     * not a MainExperiments.
     */
    val experiments = experiments as MainExperiments

    val features: StateFlow<List<DiagnosticsExperimentFeature>> = combine(
        diagnosticsRepository.flow(),
        flowOf(MainFeatures.all)
    ) { diagnostics, features ->
        if (!diagnostics.experimentationQaMode) {
            // With QA mode off the page lists no features, even if test configs are still stored.
            return@combine emptyList()
        }
        logger.d(TAG, LoggingMetaTags.diagnostics) { "reading features from diagnostics=${diagnostics.experiments}" }
        // Each entry of MainFeatures.all yields one item, in that order, and a stored config takes
        // priority. For example, a feature with declared variations "a" and "b" and no stored
        // entry gives isEnabled null, with a=false and b=false.
        features.map { feature ->
            diagnostics.experiments[feature.name]?.let { testConfig ->
                DiagnosticsExperimentFeature(
                    name = feature.name,
                    isEnabled = testConfig.isEnabled,
                    variations = testConfig.variations.map { variation ->
                        DiagnosticsFeatureVariation(
                            name = variation.key,
                            isEnabled = variation.value
                        )
                    }
                )
            } ?: DiagnosticsExperimentFeature(
                name = feature.name,
                isEnabled = null,
                variations = feature.variations.map { variation ->
                    DiagnosticsFeatureVariation(
                        name = variation,
                        isEnabled = false
                    )
                }
            )
        }
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * The text follows QA mode alone and is empty until the flow is first collected.
     */
    val message: StateFlow<String> = diagnosticsRepository.flow()
        .map { diagnostics ->
            if (diagnostics.experimentationQaMode) {
                "Analytics are disabled when forcing experiments. Only 1 variant can be enabled at a time."
            } else {
                "Disable randomization in loki to be able to forced experiments"
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, "")

    fun onUpdateFeature(feature: DiagnosticsExperimentFeature) {
        // The write is cancelled if the ViewModel is cleared before it runs.
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.diagnostics) { "onUpdateFeature with features $feature" }
            diagnosticsRepository.write { diagnostics ->
                mergeFeature(
                    feature = feature,
                    model = this@GrowthBookPageViewModel,
                    diagnostics = diagnostics
                )
            }
        }
    }

    companion object {
        private const val TAG = "ExperimentsPage"

        // Replaces the stored test config of the feature with the one edited on the page
        private fun mergeFeature(feature: DiagnosticsExperimentFeature, model: GrowthBookPageViewModel, diagnostics: Diagnostics): Diagnostics {
            // Adding the map replaces any existing entry for the name as a whole, with no
            // per-variation merge. Variations with duplicate names keep the last value, because
            // associate overwrites earlier ones.
            val merged = diagnostics.experiments + mapOf(
                feature.name to Diagnostics.ExperimentTestConfig(
                    feature.isEnabled,
                    feature.variations.associate { variation ->
                        variation.name to variation.isEnabled
                    }.toImmutableMap()
                )
            )

            model.logger.d(TAG, LoggingMetaTags.diagnostics) { "onUpdateFeature after merging $merged" }
            // copy changes only the experiments map and carries every other diagnostics field over
            // as it was.
            return diagnostics.copy(experiments = merged)
        }
    }
}

/*
 * Backs a diagnostics screen that lists features and feature flags and lets the user force them on
 * or off. features() combines loaded static assets, the diagnostics store and calculated rollouts
 * into a filtered, sorted list of FeatureData for one tab, while featureFlagOverrides reshapes the
 * flag config into FeatureFlagsData. Writes go through override and overrideFeatureFlag, which
 * launch coroutines that store a copy of Diagnostics with one map entry changed. Because
 * features() reads featureOverrides from the same diagnostics flow it writes to, an override makes
 * any collected list re-emit. Both flows start from empty defaults and run upstream only while
 * subscribed.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.features.Descriptor
import com.weather.corgikit.staticassets.features.ErrorFeature
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.rollout.RolloutModel
import com.weather.corgikit.staticassets.features.rollout.RolloutRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FeatureFilterOverrideViewModel(
    val staticAssetsRepository: StaticAssetsRepository,
    val diagnosticsRepository: DiagnosticsRepository,
    val featuresRepository: FeaturesRepository,
    val rolloutRepository: RolloutRepository,
    val logger: Logger,
    featureFlagsRepository: FeatureFlagsRepository,
) : ViewModel(), DiagnosticsReceiver {

    // Feature ids shown on the right tab, in display order.
    private val rightIds: List<String> = listOf(
        "04F77730-8BB1-408F-BE03-62AAD29F1545",
        "1B4DC02B-A34A-43F8-A339-C1D69FFD168A",
        "489891F7-5CCB-401B-85BC-29418981D0CC",
        "34A46832-BB0E-49E3-92A9-64B88BEC937B",
        "A2BE2AA2-A841-4DFA-A4B2-2F33A9BF7E89",
        "983E8F78-FF99-4330-B92A-26388A3D5544",
        "6D6392B5-D96F-4ABD-8CAC-533D1A290838",
        "9DB845AF-8598-4034-AF0A-D66C9C533162"
    )

    /**
     * The flag map is the diagnostics defaults plus it.configs; with Map plus, a key present in
     * both takes the value from it.configs. The rules field is never filled here, so it stays
     * empty.
     */
    val featureFlagOverrides: StateFlow<FeatureFlagsData> =
        featureFlagsRepository.config.map {
            FeatureFlagsData(
                flags = with(FeatureFlagsConfig) { diagnosticsFeatureFlags } + it.configs,
                rollout = with(it) { featureFlagRollouts },
                calculated = it.calculatedRollouts.mapValues { calculated ->
                    calculated.value?.toString() ?: "Not calculated"
                }
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), FeatureFlagsData())

    /**
     * Each call builds a new combined flow and a new StateFlow in viewModelScope. Tab 0 keeps only
     * ids listed in rightIds; any other value keeps every feature not in that list.
     */
    fun features(
        //1: left, 0,right
        tab: Int = 0
    ): StateFlow<List<FeatureData>> {
        logger.d(TAG, LoggingMetaTags.loki) { "getting feature for feature filter override=$tab" }

        // combine emits only after all three sources have emitted, and filterNotNull drops null
        // asset lists, so until assets load the returned state stays the empty initial list.
        return combine(
            staticAssetsRepository.all.filterNotNull(),
            diagnosticsRepository.flow(),
            rolloutRepository.dataFlow
        ) { features: List<Feature<out Feature.ConfigData>>?, diagnostics: Diagnostics, calculatedRollouts: Map<String, RolloutModel> ->

            // Get config overrides directly from diagnostics.
            val featureOverrides = diagnostics.featureOverrides.toMap()
            // Returns null when the feature has no override, meaning it falls back to its normal
            // state; true or false forces it.
            val isForcedEnabled =
                { id: String -> featureOverrides[id] }

            // Rule check trigger
            val current = with(featuresRepository) { diagnostics.featureState() }
                .associate { it.id to it.isEnabled }

            //Flatten data from features to view data and Sort
            toFeatureData(features, isForcedEnabled, current, calculatedRollouts)
                .filter {
                    // The same rightIds list drives both the split between tabs and the order
                    // within the right tab.
                    if (tab == 0) {
                        rightIds.contains(it.id)
                    } else {
                        !rightIds.contains(it.id)
                    }
                }
                .sortedWith(
                    compareBy {
                        // For tab 0 this is the id's position in rightIds, e.g. ids at positions 3
                        // and 0 come out as 0 then 3. On the other tab every key is -1, and since
                        // sortedWith is stable, features keep their asset order.
                        rightIds.indexOf(it.id)
                    }
                ).also {
                    // Logs only the list's hash so emissions can be compared across updates
                    // without dumping the whole list.
                    logger.d(TAG, LoggingMetaTags.loki) { "feature hash=${it.hashCode()}" }
                }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())
    }

    /**
     * Flattens each feature into a two-level tree: the top entry holds its configurations as
     * subConfigs, and those entries have no children.
     */
    private fun toFeatureData(
        featureList: List<Feature<out Feature.ConfigData>>?,
        isForcedEnabled: (String) -> Boolean?,
        states: Map<String, Boolean>,
        rolloutStore: Map<String, RolloutModel>,
    ): List<FeatureData> {
        // A null feature list yields no rows rather than failing.
        if (featureList == null) return emptyList()
        return featureList.map { feature ->
            val override = isForcedEnabled(feature.id)
            // A feature missing from states shows as disabled, a missing rollout shows as 100, and
            // ErrorFeature instances are flagged through isError.
            FeatureData(
                descriptor = feature,
                id = feature.id,
                overrideEnable = override,
                current = states[feature.id] ?: false,
                rule = feature.enabledExpr?.toString() ?: "Not rule set",
                rollout = feature.rollout?.toString() ?: "100",
                calculated = rolloutStore[feature.id]?.calculated?.toString() ?: "Not calculated",
                subConfigs = feature.allConfigurations.map { sub ->
                    FeatureData(
                        descriptor = sub,
                        parentFeatureName = feature.dedupeKey,
                        id = sub.id,
                        overrideEnable = isForcedEnabled(sub.id),
                        current = states[sub.id] ?: false,
                        rule = sub.enabledExpr?.toString() ?: "No rule set",
                        rollout = sub.rollout?.toString() ?: "100",
                        calculated = rolloutStore[sub.id]?.calculated?.toString()
                            ?: "Not calculated"
                    )
                },
                features = null,
                isError = feature is ErrorFeature
            )
        }
    }

    /**
     * Display model for one row; overrideEnable of null means no override is stored, and
     * parentFeatureName stays empty for top-level entries.
     */
    data class FeatureData(
        val descriptor: Descriptor,
        val parentFeatureName: String = "",
        val id: String,
        val overrideEnable: Boolean?,
        val current: Boolean,
        val rule: String,
        val rollout: String,
        val calculated: String = "Not calculated",
        val subConfigs: List<FeatureData>? = null,
        val features: List<FeatureData>? = null,
        val isError: Boolean = false,
    )

    data class FeatureFlagsData(
        val flags: Map<String, Boolean> = mapOf(),
        val rules: Map<String, Any> = mapOf(),
        val rollout: Map<String, Int> = mapOf(),
        val calculated: Map<String, String> = mapOf(),
    )

    /**
     * Passing null clears the stored override for featureData.id; true or false stores it. The
     * write runs in a coroutine, so the change lands after this call returns.
     */
    fun override(
        override: Boolean?,
        featureData: FeatureData,
    ) {
        viewModelScope.launch(CoroutineName("FeatureFilterOverrideViewModel.override")) {
            diagnosticsRepository.write { diagnostics ->
                val featureOverrides =
                    diagnostics.featureOverrides.toMutableMap().let {
                        // Remove override from diagnostics to use default settings.
                        if (override == null) {
                            // Removing an id that has no override leaves the map unchanged.
                            it.remove(featureData.id)
                        } else {
                            // Update override in diagnostics.
                            it[featureData.id] = override
                        }
                        it
                    }
                // The map is copied before editing, and a new Diagnostics is written instead of
                // the old map being changed in place.
                diagnostics.copy(featureOverrides = featureOverrides)
            }
        }
    }

    /**
     * Sets one flag by name in diagnostics.featureFlags, replacing any earlier value; unlike
     * override, it can only set true or false.
     */
    fun overrideFeatureFlag(featureFlagName: String, override: Boolean) {
        viewModelScope.launch(CoroutineName("FeatureFilterOverrideViewModel.overrideFeatureFlag")) {
            diagnosticsRepository.write { diagnostics ->
                diagnostics.featureFlags.toMutableMap().let {
                    it[featureFlagName] = override
                    diagnostics.copy(featureFlags = it)
                }
            }
        }
    }

    companion object {
        /**
         * Tag shared by both debug log lines in features().
         */
        private const val TAG = "FeatureFilterOverride"
    }
}

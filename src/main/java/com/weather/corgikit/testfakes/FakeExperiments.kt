/*
 * Stands in for Experiments with state that a test sets directly. Each feature name maps to its
 * own MutableStateFlow of FeatureResultState, created as Initializing on first use by either
 * featureResult or a setter, so a collector and a later setter share one flow and the collector
 * sees the change. Initialization status and active experiments live in separate state flows.
 * Exposures are appended to a list in call order, and variantValue always takes the control
 * branch.
 */
package com.weather.corgikit.testfakes

import com.weather.experiments.Experiments
import com.weather.experiments.Experiments.Config
import com.weather.experiments.Experiments.FeatureResult
import com.weather.experiments.Experiments.FeatureResultState
import com.weather.experiments.Experiments.Initialization
import com.weather.experiments.Feature
import com.weather.experiments.MainExperiments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FakeExperiments : Experiments {
    /**
     * Keyed by Feature.name, so two Feature values with the same name share one flow.
     */
    private val featureFlows = mutableMapOf<String, MutableStateFlow<FeatureResultState>>()

    private val _initialization = MutableStateFlow<Initialization>(Initialization.Initialized)
    override val initialization: Flow<Initialization> = _initialization.asStateFlow()

    // Active experiments, set from tests through setActiveExperiments
    private val _activeExperiments = MutableStateFlow<List<MainExperiments.ExperimentResult>>(emptyList())
    override val activeExperiments: StateFlow<List<MainExperiments.ExperimentResult>> = _activeExperiments.asStateFlow()

    /**
     * Keeps duplicates and call order; exposures returns this same list object rather than a copy,
     * so it also reflects later calls.
     */
    private val mutableExposures = mutableListOf<String>()
    val exposures: List<String> get() = mutableExposures

    override fun exposure(flagKey: String) {
        mutableExposures.add(flagKey)
    }

    override fun featureResult(feature: Feature): Flow<FeatureResultState> = getOrCreateFlow(feature.name)

    /**
     * Ignores config and sets Initialized, which is also the starting value, so a failure set
     * earlier is overwritten.
     */
    override suspend fun initialize(config: Config) {
        _initialization.value = Initialization.Initialized
    }

    override suspend fun onInitializationFailed() {
        _initialization.value = Initialization.InitializationFailed
    }

    fun setActiveExperiments(experiments: List<MainExperiments.ExperimentResult>) {
        _activeExperiments.value = experiments
    }

    override suspend fun setAttributes(attributes: Map<String, Any>) = Unit

    fun setFailedToInitialize(feature: Feature) {
        getOrCreateFlow(feature.name).value = FeatureResultState.FailedToInitialize
    }

    fun setFeatureResult(
        feature: Feature,
        isOn: Boolean,
        variant: String,
    ) {
        // For a feature named X with variant B, the result carries flagKey X, experiment
        // test-experiment-key, variant B and variantKey X-test-experiment-key, with a null
        // payload.
        val featureResult =
            FeatureResult(
                feature = feature,
                isOn = isOn,
                experimentResult =
                    MainExperiments.ExperimentResult(
                        flagKey = feature.name,
                        experiment = "test-experiment-key",
                        variant = variant,
                        variantKey = feature.name + "-test-experiment-key",
                        variantPayload = null,
                    ),
            )
        getOrCreateFlow(feature.name).value = FeatureResultState.Success(featureResult)
    }

    fun setInitializationState(state: Initialization) {
        _initialization.value = state
    }

    fun setInitializing(feature: Feature) {
        getOrCreateFlow(feature.name).value = FeatureResultState.Initializing
    }

    override suspend fun <ExperimentDataType, Result> variantValue(
        feature: Feature,
        onVariant0: (ExperimentDataType) -> Result,
        onVariant1: (ExperimentDataType) -> Result,
        onVariant2: ((ExperimentDataType) -> Result)?,
        onVariant3: ((ExperimentDataType) -> Result)?,
        onVariant4: ((ExperimentDataType) -> Result)?,
        onControl: (ExperimentDataType) -> Result,
    ): Result {
        // Passes null to onControl whatever the feature or its flow state, so the variant
        // callbacks are never invoked here.
        return onControl(null as ExperimentDataType)
    }

    /**
     * getOrPut makes the first caller create the flow in the Initializing state; later calls
     * return that same instance.
     */
    private fun getOrCreateFlow(featureName: String): MutableStateFlow<FeatureResultState> = featureFlows.getOrPut(featureName) { MutableStateFlow(FeatureResultState.Initializing) }
}

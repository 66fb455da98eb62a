package com.weather.experiments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * An implementation of ExperimentLocal backed by the feature results of [Experiments].
 *
 * @param feature A key identifying the feature read/use in the app
 * @param initialControl Initial value of [isControlEnabled] until a result is available
 * @param initialVariant0 Initial value of [isVariant0Enabled] until a result is available
 * @param initialVariant1 Initial value of [isVariant1Enabled] until a result is available
 * @param initialVariant2 Initial value of [isVariant2Enabled] until a result is available
 * @param initialVariant3 Initial value of [isVariant3Enabled] until a result is available
 * @param initialVariant4 Initial value of [isVariant4Enabled] until a result is available
 */
class MainExperimentLocal(
    private val feature: Feature,
    val initialControl: Boolean? = null,
    val initialVariant0: Boolean? = null,
    val initialVariant1: Boolean? = null,
    val initialVariant2: Boolean? = null,
    val initialVariant3: Boolean? = null,
    val initialVariant4: Boolean? = null
) : ExperimentLocal, KoinComponent {

    /**
     * Both are resolved while the object is being built, because the flow initializers below read
     * them. Koin must be able to supply an Experiments and a CoroutineScope before this class is
     * created.
     */
    private val experiments: Experiments by inject()
    private val scope: CoroutineScope by inject()

    private val withinExperiment = true

    /**
     * Any state other than Success maps to null, meaning no result yet. The flow is collected
     * eagerly in the injected scope, so it stays active for that scope's lifetime, not just while
     * someone is subscribed.
     */
    @Suppress("RemoveExplicitTypeArguments")
    private val variantStatesFlow = experiments.featureResult(feature)
        .map<Experiments.FeatureResultState, Map<String, Boolean>?> { state ->
            when (state) {
                is Experiments.FeatureResultState.Success -> {
                    val result = state.result
                    val newVariant = result.experimentResult?.newVariant
                    val isOn = result.isOn

                    // When variation0 is assigned and the feature is on, both CONTROL and VARIANT0
                    // are true. A non-null variant that matches none of variation0..4 makes every
                    // entry false, including CONTROL. When the feature is off, only CONTROL is
                    // true.
                    mapOf(
                        CONTROL to (newVariant == feature.variation0 || newVariant == null || !isOn), // Control is on for variation0, with no experiment result, or when the feature is off
                        VARIANT0 to (newVariant == feature.variation0 && isOn),
                        VARIANT1 to (newVariant == feature.variation1 && isOn),
                        VARIANT2 to (newVariant != null && newVariant == feature.variation2 && isOn),
                        VARIANT3 to (newVariant != null && newVariant == feature.variation3 && isOn),
                        VARIANT4 to (newVariant != null && newVariant == feature.variation4 && isOn),
                    )
                }
                else -> null
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * A StateFlow that indicates if the control variant for the feature is enabled in the experiment.
     */
    override val isControlEnabled: StateFlow<Boolean?> = createVariantStateFlow(CONTROL, initialControl)

    /**
     * A StateFlow that indicates if feature variant 0 for the feature is enabled in the experiment.
     */
    override val isVariant0Enabled: StateFlow<Boolean?> = createVariantStateFlow(VARIANT0, initialVariant0)

    /**
     * A StateFlow that indicates if feature variant 1 for the feature is enabled in the experiment.
     */
    override val isVariant1Enabled: StateFlow<Boolean?> = createVariantStateFlow(VARIANT1, initialVariant1)

    /**
     * A StateFlow that indicates if feature variant 2 for the feature is enabled in the experiment.
     */
    override val isVariant2Enabled: StateFlow<Boolean?> = createVariantStateFlow(VARIANT2, initialVariant2)

    /**
     * A StateFlow that indicates if feature variant 3 for the feature is enabled in the experiment.
     */
    override val isVariant3Enabled: StateFlow<Boolean?> = createVariantStateFlow(VARIANT3, initialVariant3)

    /**
     * A StateFlow that indicates if feature variant 4 for the feature is enabled in the experiment.
     */
    override val isVariant4Enabled: StateFlow<Boolean?> = createVariantStateFlow(VARIANT4, initialVariant4)

    /**
     * A null state map gives null for every key. Otherwise the value for the key is its entry in
     * the map.
     */
    private fun createVariantStateFlow(key: String, initialValue: Boolean? = null): StateFlow<Boolean?> =
        variantStatesFlow
            .map { states -> states?.get(key) }
            .stateIn(scope, SharingStarted.Eagerly, initialValue)

    /**
     * Indicates if the app is part of the entire experiment, not just part of a listed variant.
     */
    override val isWithinExperiment: Boolean
        get() = withinExperiment

    /**
     * These keys must stay distinct, because mapOf keeps only the last value for a duplicate key.
     */
    companion object {
        private const val CONTROL = "control"
        private const val VARIANT0 = "variant0"
        private const val VARIANT1 = "variant1"
        private const val VARIANT2 = "variant2"
        private const val VARIANT3 = "variant3"
        private const val VARIANT4 = "variant4"
    }
}

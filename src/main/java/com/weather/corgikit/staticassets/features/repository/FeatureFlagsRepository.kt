/*
 * Builds the app's feature-flag state by combining diagnostics data with the feature configs,
 * emitting a new FeatureFlagsConfig whenever either source emits. Each config's flags resolve from
 * a Boolean or from an expression string, and a flag with a rollout percentage is additionally
 * gated by the rollout repository. Diagnostics flags are merged in last.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.staticassets.features.FeatureFlags
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.rollout.RolloutRepository
import com.weather.corgikit.staticassets.features.rules.SimpleExpressionRule
import com.weather.corgikit.staticassets.features.rules.evaluate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

data class FeatureFlagsRepository(
    private val features: FeaturesRepository,
    private val diagnostics: DiagnosticsRepository,
    private val rolloutRepository: RolloutRepository
) {
    /**
     * Configs are merged with map plus, so when several configs share a key, the later config's
     * rollout or flag value replaces the earlier one.
     */
    val config: Flow<FeatureFlagsConfig> = combine(
        diagnostics.flow(),
        features.featureFlow<FeatureFlags, FeatureFlags.Config>()
    ) { diagnostics, featureResult ->

        val rollouts = featureResult.allConfigs
            .map { it.rollouts }
            .fold(mapOf<String, Int>()) { acc: Map<String, Int>, map: Map<String, Int> -> acc + map }

        // A flag with a rollout is only on when its rollout is on as well.
        val flags = featureResult.allConfigs.map {
            // Flag values that are neither Boolean nor String resolve to false.
            it.flags.mapValues { entry ->
                val value = when (val value = entry.value) {
                    is Boolean -> value
                    is String -> evaluateAsExpression(value)
                    else -> false
                }
                // With a rollout, the result is true only if the rollout is on and the value is
                // true. A false value stays false whatever the percentage.
                rollouts[entry.key]?.let { percentage ->
                    rolloutRepository.isOn(
                        RolloutRepository.FeatureRollout(
                            id = entry.key,
                            rollout = percentage
                        )
                    ) && value
                } ?: value
            }
        }
            .fold(mapOf<String, Boolean>()) { acc, map -> acc + map }

        // This reads one snapshot of rollout data, suspending until it first emits. Later rollout
        // changes alone do not trigger a new emission.
        val rolloutValues = rolloutRepository.dataFlow.first()
        FeatureFlagsConfig(
            configs = flags,
            _featureFlagRollouts = rollouts,
            _calculatedFlagRollouts = rollouts.mapNotNull { (key, _) -> rolloutValues[key]?.calculated?.let { key to it } }.toMap()
        ).let {
            // Diagnostics flags are added last, so they override config flags with the same key.
            it.copy(configs = it.configs + diagnostics.featureFlags)
        }
    }

    /**
     * A null expression, an exception while building or evaluating the rule, or a null result all
     * yield false.
     */
    private fun evaluateAsExpression(expression: String?): Boolean =
        try {
            expression?.let { SimpleExpressionRule(expressionRule = it) }?.let { rule ->
                rule.evaluate(features.featureContextFilter.value)
            }
        } catch (e: Exception) {
            false
        } ?: false

}

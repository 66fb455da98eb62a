/*
 * Stores a feature's experiment result in the service's running-experiments map, reporting
 * exposure at most once per feature name; returns null when no result exists.
 */
package com.weather.helios.core

import com.weather.experiments.Feature

internal suspend fun applyExperimentResult(
    feature: Feature,
    service: HeliosCoreService,
): Unit? =
    feature.experimentResult()?.let { result ->
        if (result.newVariant.isNotBlank() &&
            !service.runningExperiments.value.containsKey(result.featureName)
        ) {
            service.experiments?.exposure(result.featureName)
        }
        // This must follow the containsKey check, or exposure would never fire.
        service.runningExperiments.value += (result.featureName to result)
    }

package com.weather.helios.module.optable

import com.weather.experiments.Experiments
import com.weather.helios.common.HeliosExperimentFeatures

/**
 * The Unit parameter only fits the callback shape that variantValue takes.
 */
private fun controlVariantName(unit: Unit) = "control"

private fun treatmentVariantName(unit: Unit) = "treatment"

/**
 * The default matches treatment, so an unresolved experiment behaves as treatment.
 */
private fun defaultVariantName(unit: Unit) = "treatment"

internal suspend fun resolveOptableAbVariant(experiments: Experiments): String {
    return experiments.variantValue(
        feature = HeliosExperimentFeatures.OptableAb,
        controlValue = ::controlVariantName,
        treatmentValue = ::treatmentVariantName,
        default = ::defaultVariantName,
    )
}

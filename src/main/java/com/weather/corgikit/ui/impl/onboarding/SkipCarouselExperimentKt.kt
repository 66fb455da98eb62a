/*
 * Turns a feature result state for onboardingSkipNoCarousel into a SkipCarouselAssignment. Only a
 * Success state can carry a variant. variation1 skips the carousel and variation0 keeps it, and
 * both mark the user as bucketed. Every other case returns the fallback.
 */
@file:JvmName("SkipCarouselExperimentKt")

package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.experiments.MainFeatures
import com.weather.experiments.Experiments

fun skipCarouselAssignmentOf(
    state: Experiments.FeatureResultState,
    onUnknown: (String) -> Unit = {},
): SkipCarouselAssignment {
    val feature = MainFeatures.onboardingSkipNoCarousel
    // A non-Success state, or any null link in this chain, leaves value null.
    val value = (state as? Experiments.FeatureResultState.Success)?.result
        ?.experimentResult?.newVariant
    return when {
        // Matching ignores case, and variation1 is tested first, so it wins if both variations are
        // equal.
        value.equals(feature.variation1, ignoreCase = true) ->
            SkipCarouselAssignment(skipsCarousel = true, isBucketed = true)

        value.equals(feature.variation0, ignoreCase = true) ->
            SkipCarouselAssignment(skipsCarousel = false, isBucketed = true)

        else -> {
            // Null or blank values fall back silently; only a non-blank, unmatched variant is
            // reported to onUnknown.
            if (!value.isNullOrBlank()) onUnknown(value)
            SkipCarouselAssignment.Fallback
        }
    }
}

/*
 * Turns a feature result state for welcomeSignInHierarchy into a WelcomeSignInAssignment.
 * variation1 gives GooglePrimary and variation0 gives Standard, and both mark the user as
 * bucketed. Any other value, including one from a non-Success state, gives the unbucketed Standard
 * fallback.
 */
@file:JvmName("WelcomeSignInHierarchyExperimentKt")

package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInStyle
import com.weather.experiments.Experiments

internal fun welcomeSignInAssignmentOf(
    state: Experiments.FeatureResultState,
    onUnknown: (String) -> Unit = {},
): WelcomeSignInAssignment {
    val feature = MainFeatures.welcomeSignInHierarchy
    val value = (state as? Experiments.FeatureResultState.Success)?.result
        ?.experimentResult?.newVariant
    return when {
        // Case is ignored, so a variant that differs from variation1 only in letter case still
        // selects GooglePrimary, and variation1 wins if both variations are equal.
        value.equals(feature.variation1, ignoreCase = true) ->
            WelcomeSignInAssignment(WelcomeSignInStyle.GooglePrimary, isBucketed = true)

        value.equals(feature.variation0, ignoreCase = true) ->
            WelcomeSignInAssignment(WelcomeSignInStyle.Standard, isBucketed = true)

        else -> {
            // A null or blank value is not reported; a non-blank, unmatched one goes to onUnknown
            // before the fallback is returned.
            if (!value.isNullOrBlank()) onUnknown(value)
            WelcomeSignInAssignment.Fallback
        }
    }
}

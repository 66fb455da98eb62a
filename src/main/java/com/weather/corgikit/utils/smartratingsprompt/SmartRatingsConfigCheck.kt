/*
 * Waits for the first non-null feature map and reads the InterruptiveMessagesFeature config from
 * it, or a default config if there is none. If that config has a smartRatingsPrompt, the prompt is
 * merged into uiState. If it has none, uiState stays as it was.
 */
package com.weather.corgikit.utils.smartratingsprompt

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.InterruptiveMessagesFeature
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private fun defaultConfig() = InterruptiveMessagesFeature.Config()

private suspend fun SmartRatingsPromptViewModel.checkSmartRatingsConfig() {
    // filterNotNull makes first() wait for a real map, and first() cancels the upstream after one
    // result, so this runs once per call.
    featuresRepository
        .features
        .filterNotNull()
        .run(::SmartRatingsFeatureFlow)
        .distinctUntilChanged()
        .first()
        .getConfigOrDefault { defaultConfig() }
        .smartRatingsPrompt
        ?.let { smartRatingsPrompt ->
            val shouldShowForNonSevere = when {
                // This works as an OR, so a flag that is already true stays true: uiState false
                // and property true gives true, and uiState true with property false also gives
                // true.
                uiState.showForNonSevere -> true
                else -> showForNonSevere
            }
            val shouldShowForSubscription = when {
                uiState.showForSubscription -> true
                else -> showForSubscription
            }
            uiState = uiState.copy(
                smartRatingsPrompt = smartRatingsPrompt,
                showForNonSevere = shouldShowForNonSevere,
                showForSubscription = shouldShowForSubscription,
            )
            logger.d("SmartRatingsPromptViewModel", LoggingMetaTags.viewModel) {
                "checkSmartRatingsConfig => $uiState"
            }
        }
}

/*
 * Read-only UI state for the ratings prompt, where the prompt config defaults to null and every
 * Boolean flag, including isPromptVisible, defaults to false.
 */
package com.weather.corgikit.utils.smartratingsprompt

import com.weather.corgikit.staticassets.features.SmartRatingsPrompt

data class UiState(
    val smartRatingsPrompt: SmartRatingsPrompt? = null,
    val wasMiddleReached: Boolean = false,
    val showForPageName: Boolean = false,
    val showForNonSevere: Boolean = false,
    val showForSubscription: Boolean = false,
    val isPromptEnabled: Boolean = false,
    val canShowPrompt: Boolean = false,
    val isPromptVisible: Boolean = false
)

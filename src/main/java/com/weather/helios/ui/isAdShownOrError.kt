/*
 * Predicate that is true once the ad state is AdShow or Error.
 */
package com.weather.helios.ui

import com.weather.helios.AdUiState

internal suspend fun isAdShownOrError(state: AdUiState): Boolean = 
    state is AdUiState.AdShow || state is AdUiState.Error

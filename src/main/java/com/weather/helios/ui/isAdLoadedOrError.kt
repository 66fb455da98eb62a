package com.weather.helios.ui

import com.weather.helios.AdUiState

// Predicates
internal suspend fun isAdLoadedOrError(state: AdUiState): Boolean = 
    state is AdUiState.AdLoaded || state is AdUiState.Error

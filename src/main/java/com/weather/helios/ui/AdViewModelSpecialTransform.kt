/*
 * Passes on to this collector only the uiFlow values marked shouldRelayToUI, using
 * SpecialTransformCollector.
 */
package com.weather.helios.ui

import com.weather.helios.AdUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<AdUiState>.specialTransform(
    uiFlow: Flow<AdUiState>
) {
    uiFlow.collect(SpecialTransformCollector(this))
}

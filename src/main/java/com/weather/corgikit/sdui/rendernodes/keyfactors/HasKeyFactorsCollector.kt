package com.weather.corgikit.sdui.rendernodes.keyfactors

import kotlinx.coroutines.flow.FlowCollector

internal class HasKeyFactorsCollector<T>(
    private val collector: FlowCollector<Boolean>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a UiState, including null, makes this cast throw.
        value as KeyFactorsViewModel.UiState
        // True when historical data exists or at least one key factor is present
        collector.emit(value.historicalData != null || value.keyFactorData?.keyFactors?.isNotEmpty() ?: false)
    }
}

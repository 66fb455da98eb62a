/*
 * Emits into the downstream collector all values of the app state repository's flow, which is
 * built with OnboardingCompletedFilter as its predicate.
 */
package com.weather.corgikit.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun CorgiViewModel.emitOnboardingCompleted(
    downstream: FlowCollector<Boolean>,
    it: Boolean
) {
    return downstream.emitAll(flow = appStateRepository().flow(
        predicate = OnboardingCompletedFilter::invoke
    ))
}

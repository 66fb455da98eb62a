/*
 * Pairs a location with a flow state and returns both as nullable types in the Pair.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.context.AppState

private suspend fun pairLocationAndState(
    location: AppState.Location,
    state: OnboardingFlowState
): Pair<AppState.Location?, OnboardingFlowState?> = location to state

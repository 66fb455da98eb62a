package com.weather.corgikit.sdui.rendernodes.onboardingv2

/**
 * Pairs the latest flag with the latest onboarding flow state.
 */
internal val pairWithFlowState: suspend (Boolean, OnboardingFlowState) -> Pair<Boolean, OnboardingFlowState> =
    { flag, state -> flag to state }

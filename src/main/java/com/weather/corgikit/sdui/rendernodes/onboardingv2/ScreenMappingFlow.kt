/*
 * Wraps a state flow so that collecting it yields screens, with the mapping done by
 * ScreenMappingCollector using the same model.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow<OnboardingFlowState> を Flow<OnboardingScreen> に変換する中間型。
 * Completed 時のフォールバック（screenOrder の最後画面）のため model を保持する。
 * @see ScreenMappingCollector
 */
internal class ScreenMappingFlow(
    private val source: Flow<OnboardingFlowState>,
    private val model: OnboardingV2ViewModel,
) : Flow<OnboardingScreen> {
    override suspend fun collect(collector: FlowCollector<OnboardingScreen>) {
        // Nothing is mapped until collect is called, and each call starts the source again with a
        // new collector.
        source.collect(ScreenMappingCollector(collector, model))
    }
}

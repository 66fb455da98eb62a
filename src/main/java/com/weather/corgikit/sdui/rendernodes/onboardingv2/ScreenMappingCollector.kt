/*
 * Turns each onboarding state into one screen and sends it downstream, reading the model's screen
 * order only when the state is completed.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import kotlinx.coroutines.flow.FlowCollector

/**
 * OnboardingFlowState の各要素を OnboardingScreen に変換して FlowCollector に渡すコレクタ。
 * Completed 時は screenOrder のうち完了済みの最後の画面を、該当がなければ screenOrder の最後画面を渡す。
 */
internal class ScreenMappingCollector(
    private val downstream: FlowCollector<OnboardingScreen>,
    private val model: OnboardingV2ViewModel,
) : FlowCollector<OnboardingFlowState> {
    override suspend fun emit(value: OnboardingFlowState) {
        val screen = when (value) {
            is OnboardingFlowState.InProgress -> value.currentScreen
            is OnboardingFlowState.Completed ->
                model.screenOrder.lastOrNull { it in value.completedScreens } ?: model.screenOrder.last()
        }
        downstream.emit(screen)
    }
}

/*
 * A suspend action that ignores its scope and, for one onboarding step, logs the location request
 * answer as resolved, then advances from that step toward the given destination screen.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class ResolvedLocationRequestAction(
    private val viewModel: OnboardingViewModel,
    private val step: OnboardingStep,
    private val destination: OnboardingScreen,
    private val answerLogged: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
        // The same BooleanRef box is passed on, so its holders share one flag.
        resolveLocationRequestLogAnswer(answerLogged, viewModel, step, true)
        advanceFrom(step, destination)
    }
}

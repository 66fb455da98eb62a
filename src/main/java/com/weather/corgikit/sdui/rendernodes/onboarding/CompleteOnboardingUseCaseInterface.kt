/*
 * Declares one no-argument, no-result operation that callers run by invoking an instance like a
 * function.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

interface CompleteOnboardingUseCaseInterface {
    /**
     * Being an operator, implementations are called as useCase() rather than useCase.invoke().
     */
    operator fun invoke()
}

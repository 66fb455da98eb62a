/*
 * Supplies a CurrentLocationUseCase on demand as a no-argument function by resolving it from the
 * component's Koin container with the stored qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class CurrentLocationUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CurrentLocationUseCase {
    /**
     * Resolves on every invocation, because this class keeps no instance.
     */
    override fun invoke(): CurrentLocationUseCase =
        component.getKoin().get(CurrentLocationUseCase::class, qualifier, parameters)
}

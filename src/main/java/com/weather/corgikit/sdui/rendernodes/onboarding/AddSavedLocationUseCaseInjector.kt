/*
 * Supplies an AddSavedLocationUseCase on demand as a no-argument function by resolving it from the
 * given component's Koin container with the stored qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.usecases.location.AddSavedLocationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AddSavedLocationUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AddSavedLocationUseCase {
    /**
     * Resolves on every call, because this class caches nothing.
     */
    override fun invoke(): AddSavedLocationUseCase =
        component.getKoin().get(AddSavedLocationUseCase::class, qualifier, parameters)
}

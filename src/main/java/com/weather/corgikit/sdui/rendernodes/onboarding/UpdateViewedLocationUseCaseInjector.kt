/*
 * Supplies an UpdateViewedLocationUseCase on demand as a no-argument function by resolving it from
 * the given component's Koin container with the stored qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class UpdateViewedLocationUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UpdateViewedLocationUseCase {
    /**
     * Performs the lookup on every call, because this class keeps no cached instance.
     */
    override fun invoke(): UpdateViewedLocationUseCase =
        component.getKoin().get(UpdateViewedLocationUseCase::class, qualifier, parameters)
}

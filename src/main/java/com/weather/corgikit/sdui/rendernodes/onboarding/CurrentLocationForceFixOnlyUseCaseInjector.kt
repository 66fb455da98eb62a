/*
 * Supplies a CurrentLocationForceFixOnlyUseCase on demand as a no-argument function by resolving
 * it from the given component's Koin container with the stored qualifier and parameter definition.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class CurrentLocationForceFixOnlyUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CurrentLocationForceFixOnlyUseCase {
    /**
     * Each call does its own lookup. A missing definition surfaces here, not at construction.
     */
    override fun invoke(): CurrentLocationForceFixOnlyUseCase =
        component.getKoin().get(CurrentLocationForceFixOnlyUseCase::class, qualifier, parameters)
}

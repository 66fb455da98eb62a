/*
 * Resolves a CurrentLocationForceFixOnlyUseCase from Koin on each invocation, letting callers hold
 * a provider function instead of the resolved use case.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CurrentLocationForceFixOnlyUseCaseInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CurrentLocationForceFixOnlyUseCase> {
    /**
     * The stored qualifier and parameters factory pick the definition; Koin's own lookup rules
     * apply when none matches.
     */
    override fun invoke(): CurrentLocationForceFixOnlyUseCase =
        component.getKoin().get(CurrentLocationForceFixOnlyUseCase::class, qualifier, parameters)
}

/*
 * Resolves a GetLocationUseCase from Koin on every invocation, so the use case is looked up only
 * when the function is called.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetLocationUseCaseInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetLocationUseCase> {
    /**
     * The parameters factory, if present, is passed through to Koin for this lookup.
     */
    override fun invoke(): GetLocationUseCase =
        component.getKoin().get(GetLocationUseCase::class, qualifier, parameters)
}

/*
 * Delays resolving GetLocationUseCase from Koin until the function is invoked; each call repeats
 * the lookup with the qualifier and parameter supplier captured at construction.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetLocationUseCaseLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> GetLocationUseCase {
    override fun invoke(): GetLocationUseCase = component.getKoin().get(GetLocationUseCase::class, qualifier, parameters)
}

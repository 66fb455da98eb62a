/*
 * Exposes CurrentLocationForceFixOnlyUseCase as a zero-argument function that asks the component's
 * Koin container for it on each invoke, with the stored qualifier and parameter supplier, so
 * resolution waits until a caller needs it.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CurrentLocationForceFixOnlyUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CurrentLocationForceFixOnlyUseCase {
    override fun invoke(): CurrentLocationForceFixOnlyUseCase = component.getKoin().get(CurrentLocationForceFixOnlyUseCase::class, qualifier, parameters)
}

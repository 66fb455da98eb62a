/*
 * Wraps a Koin get of UpdateViewedLocationUseCase as a () -> Any. The parameters lambda is
 * forwarded without being called here, for Koin to use during resolution, and callers must cast
 * the result.
 */
package com.weather.corgikit.location

import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpdateViewedLocationUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        return StringHelpers.rootScope(component).get(UpdateViewedLocationUseCase::class, qualifier, parameters)
    }
}

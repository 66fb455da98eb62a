/*
 * Fetches BackgroundLocationUseCase from StringHelpers.rootScope(component) each time invoke runs,
 * keeping no cached reference. The stored qualifier and parameters are passed on, and the return
 * is typed as Any.
 */
package com.weather.corgikit.location

import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BackgroundLocationUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        return StringHelpers.rootScope(component).get(BackgroundLocationUseCase::class, qualifier, parameters)
    }

}

/*
 * Function object that resolves Logger from StringHelpers.rootScope(component) on every call, so
 * nothing is fetched until it is invoked; qualifier and parameters pass through unchanged.
 */
package com.weather.corgikit.location

import com.weather.util.logging.Logger
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoggerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        return StringHelpers.rootScope(component).get(Logger::class, qualifier, parameters)
    }
}

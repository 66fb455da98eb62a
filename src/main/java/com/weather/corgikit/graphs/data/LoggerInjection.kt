/*
 * Adapts a Koin component into a function that returns a Logger, for callers expecting a plain
 * provider.
 */
package com.weather.corgikit.graphs.data

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoggerInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Logger {
    override fun invoke(): Logger {
        // The lookup runs on every call rather than once at construction.
        return component.get<Logger>(qualifier = qualifier, parameters = parameters)
    }
}

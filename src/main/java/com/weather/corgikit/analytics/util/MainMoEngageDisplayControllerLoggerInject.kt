/*
 * Acts as a function object that returns a Logger. It looks the Logger up in the Koin scope of the
 * given component, with an optional qualifier and parameters.
 */
package com.weather.corgikit.analytics.util

import com.weather.util.logging.Logger
import koinutil.KoinScopes
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Lazily resolves the Logger from the component's Koin scope.
class MainMoEngageDisplayControllerLoggerInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Logger {

    /**
     * Each call does a new scope lookup and caches nothing here, so the result follows the scope's
     * binding at call time.
     */
    override fun invoke(): Logger =
        KoinScopes.scopeOf(component).get(Logger::class, qualifier, parameters)
}

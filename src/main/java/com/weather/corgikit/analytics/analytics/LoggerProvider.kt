/*
 * Lazy supplier that gets the Logger from Koin's root scope when invoked, with the stored
 * qualifier and parameters.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class LoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Logger {
    /**
     * Every call does a fresh root-scope lookup.
     */
    override fun invoke(): Logger = component.getKoin().scopeRegistry.rootScope.get(Logger::class, qualifier, parameters)
}

/*
 * Defers a Koin lookup of NonFatalLogger behind a no-argument function, forwarding the stored
 * qualifier and parameters.
 */
package com.weather.Weather.startup

import com.weather.util.logging.NonFatalLogger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NonFatalLoggerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NonFatalLogger {
    /**
     * The container is consulted again on each invocation rather than once at construction.
     */
    override fun invoke(): NonFatalLogger = component.getKoin().get(NonFatalLogger::class, qualifier, parameters)
}

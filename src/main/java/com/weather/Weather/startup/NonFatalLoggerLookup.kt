/*
 * Resolves a NonFatalLogger from Koin on demand, forwarding the stored qualifier and parameter
 * factory to whichever container the component exposes.
 */
package com.weather.Weather.startup

import com.weather.util.logging.NonFatalLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [NonFatalLogger] injected into UpdateUPSxLibInitJob.
 */
internal class NonFatalLoggerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NonFatalLogger {
    override fun invoke(): NonFatalLogger =
        if (component is KoinScopeComponent) {
            component.scope.get(NonFatalLogger::class, qualifier, parameters)
        } else {
            // Components without a scope of their own fall back to the global Koin container.
            component.getKoin().get(NonFatalLogger::class, qualifier, parameters)
        }
}

/*
 * Supplies a NonFatalLogger from Koin on each invocation, so resolution waits until the logger is
 * actually needed.
 */
package com.weather.Weather.startup

import com.weather.util.logging.NonFatalLogger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NonFatalLoggerInjectLambda(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<NonFatalLogger> {
    /**
     * The qualifier and parameters factory are passed to Koin exactly as stored.
     */
    override fun invoke(): NonFatalLogger =
        component.getKoin().get(NonFatalLogger::class, qualifier, parameters)
}

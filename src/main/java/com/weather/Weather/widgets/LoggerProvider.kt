/*
 * Supplies a Logger on demand from the component's Koin container, using the stored qualifier and
 * parameters.
 */
package com.weather.Weather.widgets

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class LoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Logger {
    /**
     * The lookup runs on every invoke, not at construction.
     */
    override fun invoke(): Logger = component.getKoin().get(qualifier = qualifier, parameters = parameters)
}

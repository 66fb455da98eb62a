/*
 * Resolves a Logger from the component's Koin container on every invocation, using the optional
 * qualifier and parameters; this class holds no instance itself.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class LoggerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Logger {

    override fun invoke(): Logger = component.getKoin().get(Logger::class, qualifier, parameters)
}

/*
 * Supplies a Logger on demand: every invoke resolves it from the scope that ComponentScopes
 * returns for the stored component, with the stored qualifier and parameters, so construction
 * resolves nothing.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.util.logging.Logger
import di.ComponentScopes
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AnalyticsHookInjectDefault2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Logger {
    override operator fun invoke(): Logger =
        ComponentScopes
            .scopeOf(component)
            .get<Logger>(Logger::class, qualifier, parameters)
}

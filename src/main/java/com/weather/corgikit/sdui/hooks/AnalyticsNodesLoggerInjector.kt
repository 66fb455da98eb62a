/*
 * Resolves an AnalyticsNodesLogger from the component's Koin container each time the function is
 * invoked, passing along the optional qualifier and parameters unchanged.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AnalyticsNodesLoggerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AnalyticsNodesLogger {

    override fun invoke(): AnalyticsNodesLogger = component.getKoin().get(AnalyticsNodesLogger::class, qualifier, parameters)
}

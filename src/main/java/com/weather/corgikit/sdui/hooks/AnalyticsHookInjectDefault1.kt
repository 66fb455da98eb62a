/*
 * Supplies an AnalyticsNodesLogger on demand: each invoke looks it up in the scope that
 * ComponentScopes returns for the stored component, passing the stored qualifier and parameters
 * through unchanged.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import di.ComponentScopes
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AnalyticsHookInjectDefault1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AnalyticsNodesLogger {
    override operator fun invoke(): AnalyticsNodesLogger =
        ComponentScopes
            .scopeOf(component)
            .get<AnalyticsNodesLogger>(AnalyticsNodesLogger::class, qualifier, parameters)
}

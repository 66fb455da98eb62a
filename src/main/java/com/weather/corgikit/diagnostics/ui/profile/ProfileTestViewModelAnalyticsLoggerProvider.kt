/*
 * Supplies an AnalyticsLogger on demand by resolving it from the component's Koin container and
 * returning it typed only as Any.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileTestViewModelAnalyticsLoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * Each call runs a fresh lookup with the stored qualifier and parameter factory, and Koin
     * throws if no matching definition exists.
     */
    override fun invoke(): Any {
        return component.getKoin()
            .get(AnalyticsLogger::class, qualifier, parameters)
    }
}

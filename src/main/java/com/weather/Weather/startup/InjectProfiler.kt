/*
 * Provides Profiler lazily: invoking this function fetches it from Koin's root scope using the
 * stored qualifier and parameters.
 */
package com.weather.Weather.startup

import com.weather.util.profiling.Profiler
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectProfiler(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Profiler {

    /**
     * No instance is held here, so every call asks Koin again.
     */
    override operator fun invoke(): Profiler =
        component.getKoin().scopeRegistry.rootScope.get(Profiler::class, qualifier, parameters)
}

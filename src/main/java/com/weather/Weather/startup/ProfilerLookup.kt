/*
 * Resolves the Profiler from Koin lazily: the function object stores the component, qualifier and
 * parameters, and performs the lookup only when invoked.
 */
package com.weather.Weather.startup

import com.weather.util.profiling.Profiler
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

internal class ProfilerLookup(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Profiler> {

    override fun invoke(): Profiler =
        component.getKoin().get(
            clazz = Profiler::class,
            qualifier = qualifier,
            parameters = parameters
        )
}

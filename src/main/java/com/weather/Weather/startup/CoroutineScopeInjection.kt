/*
 * Defers resolving a CoroutineScope from Koin until invoked, and returns it typed as Any.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CoroutineScopeInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Each invocation does a fresh Koin get with the stored qualifier and parameters.
        return component.getKoin().get<CoroutineScope>(qualifier, parameters)
    }
}

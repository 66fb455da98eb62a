/*
 * Exposes a Koin lookup of CoroutineScope as a no-argument function, passing the optional
 * qualifier and parameters through unchanged.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CoroutineScopeInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CoroutineScope {
    /**
     * Each call asks the container again, so what it returns depends on the Koin definition.
     */
    override fun invoke(): CoroutineScope = component.getKoin().get(CoroutineScope::class, qualifier, parameters)
}

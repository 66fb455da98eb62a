/*
 * Wraps a Koin lookup of a CoroutineScope in a no-argument function, so the scope is resolved only
 * when the function is called.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class InjectCoroutineScope(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<CoroutineScope> {
    /**
     * Each call asks Koin again; a null qualifier selects the unqualified definition, and Koin
     * throws if no matching definition exists.
     */
    override fun invoke(): CoroutineScope =
        component.getKoin().get(clazz = CoroutineScope::class, qualifier = qualifier, parameters = parameters)
}

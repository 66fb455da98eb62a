/*
 * Gives a deferred, repeatable Koin lookup of a CoroutineScope: nothing is resolved until invoke,
 * and the qualifier and parameter factory passed in are forwarded as they are.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CoroutineScope] injected into UpdateUPSxLibInitJob.
 */
internal class CoroutineScopeLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope =
        if (component is KoinScopeComponent) {
            component.scope.get(CoroutineScope::class, qualifier, parameters)
        } else {
            // Taken only when the component has no scope of its own; resolves from the global
            // container.
            component.getKoin().get(CoroutineScope::class, qualifier, parameters)
        }
}

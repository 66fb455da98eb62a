/*
 * Acts as a no-argument function that fetches a CoroutineScope from the Koin component each time
 * it is invoked, passing the stored qualifier and parameters through unchanged.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CoroutineScopeLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CoroutineScope {
    override operator fun invoke(): CoroutineScope = component.get(qualifier, parameters)
}

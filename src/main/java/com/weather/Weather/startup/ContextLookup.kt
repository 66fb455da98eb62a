/*
 * Wraps a Koin lookup of Context as a zero-argument function that resolves from the component's
 * container with the stored qualifier and parameters on every call.
 */
package com.weather.Weather.startup

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContextLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Context {
    override fun invoke(): Context = component.getKoin().get(Context::class, qualifier, parameters)
}

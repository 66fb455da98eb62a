/*
 * Wraps a Koin lookup of the Android Context as a no-argument function returning Any.
 */
package com.weather.Weather.startup

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContextInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Forwards the stored qualifier and parameters factory, either possibly null, to Koin's
        // get.
        return component.getKoin().get<Context>(qualifier, parameters)
    }
}

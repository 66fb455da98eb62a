/*
 * Resolves Keys from Koin when invoked; construction only captures the component, qualifier and
 * parameters.
 */
package com.weather.Weather.startup

import com.weather.corgikit.security.Keys
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KeysInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // The result is typed as Any, so callers must cast it back.
        return component.getKoin().get<Keys>(qualifier, parameters)
    }
}

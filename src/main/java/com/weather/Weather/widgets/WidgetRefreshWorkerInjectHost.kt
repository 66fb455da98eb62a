/*
 * Wraps a Koin lookup as a zero-argument function, so the Host is fetched only when the function
 * is called.
 */
package com.weather.Weather.widgets

import com.weather.corgikit.services.Host
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves the dependency from the component's Koin scope.
class WidgetRefreshWorkerInjectHost(
    internal val component: KoinComponent,
    internal val qualifier: Qualifier?,
    internal val parameters: ParametersDefinition?
) : () -> Host {

    override fun invoke(): Host {
        // A null qualifier selects the unqualified Host definition, and null parameters supply
        // none.
        return component.get<Host>(qualifier, parameters)
    }
}

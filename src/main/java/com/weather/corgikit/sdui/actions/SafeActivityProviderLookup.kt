/*
 * Defers the Koin lookup of SafeActivityProvider behind a provider function, so construction never
 * touches the container.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.view.SafeActivityProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SafeActivityProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SafeActivityProvider {
    /**
     * The instance comes from the container of the given component.
     */
    override fun invoke(): SafeActivityProvider = component.get(qualifier, parameters)
}

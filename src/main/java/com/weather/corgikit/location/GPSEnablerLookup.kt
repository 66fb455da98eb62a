/*
 * Resolves the GPSEnabler from the Koin scope given by StringHelpers.rootScope whenever invoked;
 * whether the same instance comes back depends on its Koin definition.
 */
package com.weather.corgikit.location

import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GPSEnablerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        return StringHelpers.rootScope(component).get(GPSEnabler::class, qualifier, parameters)
    }
}

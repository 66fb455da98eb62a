/*
 * Supplies ResourceProvider through a function type, resolving it from Koin only on invocation.
 */
package com.weather.corgikit.sdui.actions

import com.weather.util.ui.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResourceProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ResourceProvider {
    /**
     * A null parameters lambda means no injection parameters are passed.
     */
    override fun invoke(): ResourceProvider = component.get(qualifier, parameters)
}

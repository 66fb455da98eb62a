/*
 * Adapts Koin resolution of Host into a zero-argument provider, resolving nothing until invoked.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.services.Host
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HostLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Host {
    /**
     * The parameters lambda, when given, is evaluated by Koin at lookup time.
     */
    override fun invoke(): Host = component.get(qualifier, parameters)
}

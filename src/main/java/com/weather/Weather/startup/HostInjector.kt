/*
 * Makes a Koin lookup of Host callable as a no-argument function, using the given qualifier and
 * parameters.
 */
package com.weather.Weather.startup

import com.weather.corgikit.services.Host
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HostInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Host {
    /**
     * Every call queries the container again, and nothing is cached here.
     */
    override fun invoke(): Host = component.getKoin().get(Host::class, qualifier, parameters)
}

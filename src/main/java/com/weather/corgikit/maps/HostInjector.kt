/*
 * Looks up a Host in the given component's Koin container whenever the function is invoked,
 * forwarding the optional qualifier and parameters unchanged.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.services.Host
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class HostInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> Host {
    override operator fun invoke(): Host {
        return component.getKoin().get(Host::class, qualifier, parameters)
    }
}

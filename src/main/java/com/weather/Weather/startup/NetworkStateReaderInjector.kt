/*
 * Wraps a Koin lookup of NetworkStateReader as a no-argument function built from a component, an
 * optional qualifier and optional parameters.
 */
package com.weather.Weather.startup

import com.weather.util.net.NetworkStateReader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NetworkStateReaderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NetworkStateReader {
    /**
     * Resolves the reader on each call, and nothing here holds on to it.
     */
    override fun invoke(): NetworkStateReader =
        component.getKoin().get(NetworkStateReader::class, qualifier, parameters)
}

/*
 * Resolves a NetworkStateReader from the Koin container each time it is invoked, acting as a
 * deferred zero-argument provider.
 */
package com.weather.Weather.startup

import com.weather.util.net.NetworkStateReader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkStateReaderInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NetworkStateReader> {
    /**
     * Every call asks Koin again; this class keeps no reference to the resolved reader.
     */
    override fun invoke(): NetworkStateReader =
        component.getKoin().get(NetworkStateReader::class, qualifier, parameters)
}

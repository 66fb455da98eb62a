/*
 * Turns a Koin lookup of NetworkStateReader into a no-argument function, so the reader is fetched
 * on demand.
 */
package com.weather.corgikit.staticassets

import com.weather.util.net.NetworkStateReader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NetworkStateReaderInjector(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> NetworkStateReader {
    override fun invoke(): NetworkStateReader {
        // No caching: the qualifier and parameter supplier are applied on each call, and Koin
        // throws when nothing matches.
        return component.getKoin()
            .get(NetworkStateReader::class, qualifier, parameters)
    }
}

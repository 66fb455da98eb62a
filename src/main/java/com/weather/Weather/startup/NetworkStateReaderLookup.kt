/*
 * Defers fetching a NetworkStateReader from Koin until invoke, then fetches it again on every
 * later call instead of keeping the first result.
 */
package com.weather.Weather.startup

import com.weather.util.net.NetworkStateReader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [NetworkStateReader] injected into UpdateUPSxLibInitJob.
 */
internal class NetworkStateReaderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NetworkStateReader {
    override fun invoke(): NetworkStateReader =
        if (component is KoinScopeComponent) {
            // When the component is a KoinScopeComponent the lookup goes through its scope;
            // otherwise it goes through getKoin().
            component.scope.get(NetworkStateReader::class, qualifier, parameters)
        } else {
            component.getKoin().get(NetworkStateReader::class, qualifier, parameters)
        }
}

/*
 * Exposes a Koin lookup of NetworkRetrier as a plain function, so callers get the instance only
 * when they invoke it.
 */
package com.weather.corgikit.staticassets

import com.weather.util.net.NetworkRetrier
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NetworkRetrierInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NetworkRetrier {
    override fun invoke(): NetworkRetrier {
        // Each invocation asks the container again, passing the qualifier and parameter supplier
        // given at construction.
        return component.getKoin()
            .get(NetworkRetrier::class, qualifier, parameters)
    }
}

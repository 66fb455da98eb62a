/*
 * Exposes a Koin lookup of TwcIdProvider as a function, so the provider is resolved lazily on each
 * invoke.
 */
package com.weather.Weather.startup

import com.weather.corgikit.identity.TwcIdProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTwcIdProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TwcIdProvider {
    /**
     * Passes the qualifier and parameters through as given; if Koin cannot resolve the provider,
     * the failure surfaces at this call.
     */
    override fun invoke(): TwcIdProvider =
        component.get<TwcIdProvider>(qualifier = qualifier, parameters = parameters)
}

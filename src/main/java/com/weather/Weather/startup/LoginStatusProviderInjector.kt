/*
 * Provides LoginStatusProvider from the component's Koin container through a no-argument function,
 * so the lookup happens only when the function is called.
 */
package com.weather.Weather.startup

import com.weather.upsx.internal.providers.LoginStatusProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginStatusProviderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LoginStatusProvider {
    /**
     * A null qualifier selects the unqualified definition, and null parameters pass no injection
     * arguments.
     */
    override fun invoke(): LoginStatusProvider =
        component.getKoin().get(LoginStatusProvider::class, qualifier, parameters)
}

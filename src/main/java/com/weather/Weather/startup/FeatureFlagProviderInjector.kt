/*
 * Packages a Koin lookup of FeatureFlagProvider as a no-argument function, keeping the qualifier
 * and parameters supplied at construction.
 */
package com.weather.Weather.startup

import com.weather.util.net.FeatureFlagProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FeatureFlagProviderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FeatureFlagProvider {
    /**
     * Looks the provider up anew on every call instead of storing the result.
     */
    override fun invoke(): FeatureFlagProvider =
        component.getKoin().get(FeatureFlagProvider::class, qualifier, parameters)
}

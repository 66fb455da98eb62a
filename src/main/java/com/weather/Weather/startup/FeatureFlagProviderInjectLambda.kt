/*
 * Supplies a FeatureFlagProvider from the Koin container whenever it is invoked, acting as a lazy
 * zero-argument provider.
 */
package com.weather.Weather.startup

import com.weather.util.net.FeatureFlagProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FeatureFlagProviderInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FeatureFlagProvider> {
    /**
     * Each call performs a new lookup, so nothing is cached inside this class.
     */
    override fun invoke(): FeatureFlagProvider =
        component.getKoin().get(FeatureFlagProvider::class, qualifier, parameters)
}

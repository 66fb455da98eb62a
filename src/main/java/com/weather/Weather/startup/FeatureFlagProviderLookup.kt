/*
 * Looks up a FeatureFlagProvider in Koin each time it is invoked, using the component's scope if
 * it has one and the global container otherwise.
 */
package com.weather.Weather.startup

import com.weather.util.net.FeatureFlagProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [FeatureFlagProvider] injected into UpdateUPSxLibInitJob.
 */
internal class FeatureFlagProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FeatureFlagProvider {
    /**
     * Koin's get throws if no definition matches the type and qualifier, so a missing binding only
     * shows up at the first invoke.
     */
    override fun invoke(): FeatureFlagProvider =
        if (component is KoinScopeComponent) {
            component.scope.get(FeatureFlagProvider::class, qualifier, parameters)
        } else {
            component.getKoin().get(FeatureFlagProvider::class, qualifier, parameters)
        }
}

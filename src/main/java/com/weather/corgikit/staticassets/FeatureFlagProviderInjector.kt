/*
 * Wraps a Koin lookup of FeatureFlagProvider as a no-argument function, so resolution waits until
 * the function is invoked.
 */
package com.weather.corgikit.staticassets

import com.weather.util.net.FeatureFlagProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FeatureFlagProviderInjector(
    val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> FeatureFlagProvider {
    override fun invoke(): FeatureFlagProvider {
        // Resolved again on every call with the stored qualifier and parameters; Koin throws if no
        // definition matches.
        return component.getKoin()
            .get(FeatureFlagProvider::class, qualifier, parameters)
    }
}

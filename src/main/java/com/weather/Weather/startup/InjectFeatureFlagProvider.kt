/*
 * Turns a Koin lookup of the FeatureFlagProvider into a function that resolves it on each call.
 */
package com.weather.Weather.startup

import com.weather.util.net.FeatureFlagProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class InjectFeatureFlagProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<FeatureFlagProvider> {
    /**
     * The qualifier and parameter factory pass straight through to Koin; with a null qualifier the
     * default FeatureFlagProvider definition is used, and a missing one throws.
     */
    override fun invoke(): FeatureFlagProvider =
        component.getKoin().get(clazz = FeatureFlagProvider::class, qualifier = qualifier, parameters = parameters)
}

/*
 * Resolves the FeatureProvider from Koin lazily, behind a no-argument function.
 */
package com.weather.Weather.startup

import com.weather.corgikit.features.FeatureProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The three constructor values are fixed at creation, so every invocation repeats the same lookup.
 */
@Suppress("ClassName")
class InjectFeatureProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<FeatureProvider> {
    /**
     * A single-declared FeatureProvider comes back as the same instance each time; a factory
     * declaration yields a new one per call.
     */
    override fun invoke(): FeatureProvider =
        component.getKoin().get(clazz = FeatureProvider::class, qualifier = qualifier, parameters = parameters)
}

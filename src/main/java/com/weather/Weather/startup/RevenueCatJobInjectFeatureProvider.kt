/*
 * Wraps a Koin lookup of FeatureProvider in a lambda, so it resolves at call time through c. The
 * RevenueCatJob receiver is not used.
 */
package com.weather.Weather.startup

import com.weather.corgikit.features.FeatureProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun RevenueCatJob.injectFeatureProvider(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> FeatureProvider =
    { c.getKoin().get(FeatureProvider::class, qualifier, parameters) }

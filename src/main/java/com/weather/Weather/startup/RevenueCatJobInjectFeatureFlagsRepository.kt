/*
 * Defers getting FeatureFlagsRepository from Koin until the returned lambda is invoked. The
 * qualifier and parameters are passed through unchanged on each invocation.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun RevenueCatJob.injectFeatureFlagsRepository(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> FeatureFlagsRepository =
    { c.getKoin().get(FeatureFlagsRepository::class, qualifier, parameters) }

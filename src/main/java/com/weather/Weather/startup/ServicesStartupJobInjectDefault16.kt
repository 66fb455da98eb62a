/*
 * Gives ServicesStartupJob a lazy, synchronized Koin lookup of FeatureFlagsRepository; qualifier
 * and parameters default to null, selecting the unqualified definition with no parameters.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectFeatureFlagsRepository(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<FeatureFlagsRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<FeatureFlagsRepository>(qualifier, parameters)
}

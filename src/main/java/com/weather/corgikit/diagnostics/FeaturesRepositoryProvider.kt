package com.weather.corgikit.diagnostics

import android.content.ComponentCallbacks
import com.weather.corgikit.staticassets.features.FeaturesRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for the [FeaturesRepository] that is only resolved from the Koin scope once it is first used.
 */
internal fun ComponentCallbacks.featuresRepository(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): Lazy<FeaturesRepository> = lazy {
    // Resolved on first access, so a missing Koin definition throws there; the default lazy
    // resolves only once across threads.
    getKoinScope().get<FeaturesRepository>(qualifier, parameters)
}

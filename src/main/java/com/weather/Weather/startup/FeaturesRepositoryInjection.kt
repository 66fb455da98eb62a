/*
 * Provides the FeaturesRepository lazily as a function returning Any, resolved from the
 * component's Koin instance on every invoke.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FeaturesRepositoryInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // A null qualifier or parameters factory is passed to Koin unchanged.
        return component.getKoin().get<FeaturesRepository>(qualifier, parameters)
    }
}

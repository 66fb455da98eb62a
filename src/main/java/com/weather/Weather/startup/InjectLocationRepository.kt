/*
 * Resolves LocationRepository lazily through the given KoinComponent, exposing the lookup as a
 * plain () -> LocationRepository function.
 */
package com.weather.Weather.startup

import com.weather.location.repository.LocationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectLocationRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocationRepository {
    /**
     * Each call repeats the Koin get; a null qualifier selects the unqualified definition and a
     * null parameters factory supplies none.
     */
    override fun invoke(): LocationRepository =
        component.get<LocationRepository>(qualifier = qualifier, parameters = parameters)
}

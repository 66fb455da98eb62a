/*
 * Wraps a Koin lookup of LocationRepository in a function object, so the lookup runs only when
 * invoked.
 */
package com.weather.Weather.startup

import com.weather.location.repository.LocationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LocationRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocationRepository {
    /**
     * Each call resolves the repository again from Koin, passing the stored qualifier and
     * parameters factory unchanged.
     */
    override fun invoke(): LocationRepository {
        @Suppress("RemoveExplicitTypeArguments")
        return component.getKoin().get<LocationRepository>(LocationRepository::class, qualifier, parameters)
    }
}

/*
 * Turns a Koin lookup of LocationStoreRepository into a () -> LocationStoreRepository that
 * resolves the store only when called.
 */
package com.weather.Weather.startup

import com.weather.corgikit.location.LocationStoreRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectLocationStoreRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocationStoreRepository {
    /**
     * Qualifier and parameters pass through unchanged, and a null for either uses Koin's default
     * binding; every invoke performs a fresh get.
     */
    override fun invoke(): LocationStoreRepository =
        component.get<LocationStoreRepository>(qualifier = qualifier, parameters = parameters)
}

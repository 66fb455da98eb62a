/*
 * Wraps a Koin lookup of AppStateRepository as a no-argument function, so resolution is deferred
 * until the function is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppStateRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppStateRepository {
    /**
     * The container is queried on every call; this class caches nothing.
     */
    override fun invoke(): AppStateRepository =
        component.getKoin().get(AppStateRepository::class, qualifier, parameters)
}

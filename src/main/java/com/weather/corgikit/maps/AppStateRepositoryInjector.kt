/*
 * Resolves an AppStateRepository from the given component's Koin container each time the function
 * is invoked, forwarding the optional qualifier and parameters, so the lookup waits until first
 * call.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class AppStateRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> AppStateRepository {
    override operator fun invoke(): AppStateRepository {
        return component.getKoin().get(AppStateRepository::class, qualifier, parameters)
    }
}

/*
 * Wraps a Koin lookup for AppStateRepository in a function object; every invoke repeats the
 * lookup, so whether callers share one instance depends on how the definition is declared, not on
 * this class.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [AppStateRepository] injected into UpdateUPSxLibInitJob.
 */
internal class AppStateRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AppStateRepository {
    override fun invoke(): AppStateRepository =
        if (component is KoinScopeComponent) {
            // Uses the component's own scope when it has one.
            component.scope.get(AppStateRepository::class, qualifier, parameters)
        } else {
            component.getKoin().get(AppStateRepository::class, qualifier, parameters)
        }
}

/*
 * Exposes the root-scope Koin binding for AppStateRepository as a () -> AppStateRepository, so
 * resolution happens lazily at the call site.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [AppStateRepository] from Koin. */
internal class InjectAppStateRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AppStateRepository {

    /**
     * A null qualifier selects the unqualified definition, and a null parameters lambda means no
     * injection parameters.
     */
    override operator fun invoke(): AppStateRepository =
        component.getKoin().scopeRegistry.rootScope.get(AppStateRepository::class, qualifier, parameters)
}

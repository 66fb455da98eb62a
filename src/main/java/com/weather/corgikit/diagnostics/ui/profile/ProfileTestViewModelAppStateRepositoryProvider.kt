/*
 * Resolves an AppStateRepository from the Koin container reached through the given component, so a
 * caller can obtain it later through a plain function value.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileTestViewModelAppStateRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The result is typed as Any, so callers must cast it; a missing definition makes Koin throw.
     */
    override fun invoke(): Any {
        return component.getKoin()
            .get(AppStateRepository::class, qualifier, parameters)
    }
}

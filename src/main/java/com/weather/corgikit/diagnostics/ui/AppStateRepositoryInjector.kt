/*
 * Lazily supplies an AppStateRepository from Koin: invoking the object looks the type up by class
 * with the stored qualifier and parameter factory, so the lookup runs on each call, not at
 * construction.
 */
package com.weather.corgikit.diagnostics.ui

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified Koin definition, and the parameters lambda is handed on
 * unchanged.
 */
class AppStateRepositoryInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Function0<com.weather.corgikit.context.AppStateRepository> {

    override fun invoke(): com.weather.corgikit.context.AppStateRepository =
            com.taboola.android.i_2.x(component)
                    .get(com.weather.corgikit.context.AppStateRepository::class, qualifier, parameters)
}

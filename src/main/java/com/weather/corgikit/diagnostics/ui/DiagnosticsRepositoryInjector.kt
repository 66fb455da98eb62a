/*
 * Resolves DiagnosticsRepository through Koin when invoked rather than when built, passing the
 * stored qualifier and parameter factory to the class-based get call.
 */
package com.weather.corgikit.diagnostics.ui

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Holding the component instead of the repository keeps construction free of any Koin lookup, so a
 * failure to resolve shows up only at invoke.
 */
class DiagnosticsRepositoryInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Function0<com.weather.corgikit.diagnostics.repository.DiagnosticsRepository> {

    override fun invoke(): com.weather.corgikit.diagnostics.repository.DiagnosticsRepository =
            com.taboola.android.i_2.x(component)
                    .get(com.weather.corgikit.diagnostics.repository.DiagnosticsRepository::class,
                            qualifier,
                            parameters)
}

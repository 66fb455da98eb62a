/*
 * Resolves a DiagnosticsRepository through Koin on each invoke, choosing the component's own scope
 * if it is a KoinScopeComponent and the global Koin container otherwise.
 */
package com.weather.Weather.startup

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [DiagnosticsRepository] injected into UpdateUPSxLibInitJob.
 */
internal class DiagnosticsRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DiagnosticsRepository {
    /**
     * Koin's get throws rather than returning null when no definition matches, so a missing
     * binding surfaces at the first invoke, not at construction.
     */
    override fun invoke(): DiagnosticsRepository =
        if (component is KoinScopeComponent) {
            component.scope.get(DiagnosticsRepository::class, qualifier, parameters)
        } else {
            component.getKoin().get(DiagnosticsRepository::class, qualifier, parameters)
        }
}

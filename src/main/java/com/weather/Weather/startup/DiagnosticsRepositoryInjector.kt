/*
 * Turns a Koin lookup of DiagnosticsRepository into a no-argument function. The lookup uses the
 * stored qualifier and parameters, which may be null.
 */
package com.weather.Weather.startup

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DiagnosticsRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DiagnosticsRepository {
    /**
     * Resolution happens here rather than at construction, so the definition only needs to exist
     * by the time this is called.
     */
    override fun invoke(): DiagnosticsRepository =
        component.getKoin().get(DiagnosticsRepository::class, qualifier, parameters)
}

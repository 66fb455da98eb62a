/*
 * Wraps a deferred Koin lookup of DiagnosticsRepository as a function type, resolving it from the
 * root scope only when called.
 */
package com.weather.Weather.startup

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectDiagnosticsRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DiagnosticsRepository {

    /**
     * Each call repeats the lookup, and this object keeps no reference to the result.
     */
    override operator fun invoke(): DiagnosticsRepository =
        component.getKoin().scopeRegistry.rootScope.get(DiagnosticsRepository::class, qualifier, parameters)
}

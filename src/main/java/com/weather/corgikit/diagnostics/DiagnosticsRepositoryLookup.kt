/*
 * Resolves a DiagnosticsRepository on demand: each invoke looks it up in the Koin scope of the
 * given component, passing the qualifier and parameters through.
 */
package com.weather.corgikit.diagnostics

import android.content.ComponentCallbacks
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DiagnosticsRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DiagnosticsRepository {
    override fun invoke(): DiagnosticsRepository {
        // Nothing is cached here, so every call runs a fresh lookup.
        return callbacks.getKoinScope().get<DiagnosticsRepository>(qualifier, parameters)
    }
}

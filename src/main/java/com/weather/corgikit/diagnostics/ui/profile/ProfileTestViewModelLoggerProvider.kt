/*
 * Resolves a Logger from the component's Koin container whenever invoked, with the given qualifier
 * and optional parameters.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileTestViewModelLoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The instance is returned typed as Any, and Koin throws if no Logger definition matches.
     */
    override fun invoke(): Any {
        return component.getKoin()
            .get(Logger::class, qualifier, parameters)
    }
}

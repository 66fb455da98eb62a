/*
 * Gives callers a () -> StartupScreensRepository that fetches the repository from the supplied
 * KoinComponent each time it is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.StartupScreensRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectStartupScreensRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StartupScreensRepository {
    /**
     * Instance sharing across calls depends on how Koin defines the type; this class holds no
     * cached result between calls.
     */
    override fun invoke(): StartupScreensRepository =
        component.get<StartupScreensRepository>(qualifier = qualifier, parameters = parameters)
}

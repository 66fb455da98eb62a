/*
 * Supplies AppStateRepository on demand by deferring a Koin get until invoke, so the holder can be
 * built before the repository is resolvable.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAppStateRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppStateRepository {
    /**
     * The parameters factory is handed to Koin unevaluated; whether repeated calls share one
     * instance follows the Koin definition.
     */
    override fun invoke(): AppStateRepository =
        component.get<AppStateRepository>(qualifier = qualifier, parameters = parameters)
}

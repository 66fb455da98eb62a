/*
 * Defers looking up a ContextDataRepository in the component's Koin container until the function
 * is invoked, passing the stored qualifier and parameters through.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContextDataRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Each call asks Koin again, and the result is returned as Any, so callers must cast it.
     */
    override fun invoke(): Any =
        component.getKoin().get(ContextDataRepository::class, qualifier, parameters)

}

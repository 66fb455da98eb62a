/*
 * Lets AppStateRepository be fetched lazily through a plain () -> Any. Resolution happens on each
 * invoke, so a missing Koin definition fails at that point, not at construction.
 */
package com.weather.corgikit.location

import com.weather.corgikit.context.AppStateRepository
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppStateRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        return StringHelpers.rootScope(component).get(AppStateRepository::class, qualifier, parameters)
    }
}

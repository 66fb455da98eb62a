/*
 * Lets an AppStateRepository be passed around as a provider function, with the Koin lookup
 * deferred until the function is called.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppStateRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppStateRepository {
    /**
     * Koin throws if no definition matches the type and qualifier.
     */
    override fun invoke(): AppStateRepository = component.get(qualifier, parameters)
}

/*
 * Resolves a ContextDataRepository from Koin whenever it is invoked, so the dependency is looked
 * up lazily rather than at construction.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContextDataRepositoryInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ContextDataRepository> {
    /**
     * The qualifier and parameter factory are forwarded unchanged; null means unqualified, with no
     * parameters.
     */
    override fun invoke(): ContextDataRepository =
        component.getKoin().get(ContextDataRepository::class, qualifier, parameters)
}

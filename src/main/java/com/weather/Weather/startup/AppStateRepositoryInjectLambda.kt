/*
 * Resolves an AppStateRepository from the Koin container on each invocation, so it works as a
 * deferred zero-argument provider.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppStateRepositoryInjectLambda(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<AppStateRepository> {
    /**
     * Every call does a fresh lookup; whether the same instance returns depends on the Koin
     * definition.
     */
    override fun invoke(): AppStateRepository =
        component.getKoin().get(AppStateRepository::class, qualifier, parameters)
}

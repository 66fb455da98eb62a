/*
 * Wraps a Koin lookup of RoutinesRepository as a Function0, so the repository is resolved only
 * when the function is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RoutinesRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The result is typed Any rather than RoutinesRepository, so the caller must cast it to use
     * it.
     */
    override fun invoke(): Any {
        // Resolves the instance from the component's Koin scope
        return component.getKoin()
            .get(
                clazz = RoutinesRepository::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}

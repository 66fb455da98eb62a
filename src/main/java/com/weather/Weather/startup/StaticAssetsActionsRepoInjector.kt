/*
 * Provides StaticAssetsActionsRepo through a Function0 that queries the given component's Koin
 * instance each time it is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StaticAssetsActionsRepoInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The qualifier is passed through unchanged, and a null value picks the definition registered
     * without a name.
     */
    override fun invoke(): Any {
        // Resolves the instance from the component's Koin scope
        return component.getKoin()
            .get(
                clazz = StaticAssetsActionsRepo::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}

/*
 * Packages a Koin lookup of FeatureFlagsRepository as a Function0, so code that accepts a plain
 * zero-argument function can resolve the repository on demand.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FeatureFlagsRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * A null qualifier selects Koin's unqualified definition, and a null parameters lambda passes
     * no injection parameters.
     */
    override fun invoke(): Any {
        // Resolves the instance from the component's Koin scope
        return component.getKoin()
            .get(
                clazz = FeatureFlagsRepository::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}

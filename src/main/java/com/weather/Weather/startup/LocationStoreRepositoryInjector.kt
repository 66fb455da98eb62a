/*
 * Exposes LocationStoreRepository through a Function0 that asks Koin for it on every call and
 * keeps only the component, the qualifier and the parameter supplier.
 */
package com.weather.Weather.startup

import com.weather.corgikit.location.LocationStoreRepository
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LocationStoreRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Whether repeated calls share one object is decided by the Koin definition, not by this
     * class.
     */
    override fun invoke(): Any {
        // Resolves the instance from the component's Koin scope
        return component.getKoin()
            .get(
                clazz = LocationStoreRepository::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}

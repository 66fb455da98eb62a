/*
 * Wraps a Koin lookup of FlightReminderRepository in a callable object whose constructor only
 * stores its arguments, so resolution waits until invoke runs.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderRepository
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FlightReminderRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Koin throws here if no matching definition is registered, because get does not return null
     * for a missing type.
     */
    override fun invoke(): Any {
        // Resolves the instance from the component's Koin scope
        return component.getKoin()
            .get(
                clazz = FlightReminderRepository::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}

/*
 * Fetches the MoEngageInitialization object from Koin when this function is called, not when it is
 * constructed.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.analytics.service.MoEngageInitialization
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Construction only stores the component, qualifier and parameter factory, so building this
 * wrapper never touches Koin.
 */
@Suppress("ClassName")
class InjectMoEngageInitialization(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<MoEngageInitialization> {
    /**
     * Each invocation performs a fresh Koin resolution with the same qualifier and parameters.
     */
    override fun invoke(): MoEngageInitialization =
        component.getKoin().get(clazz = MoEngageInitialization::class, qualifier = qualifier, parameters = parameters)
}

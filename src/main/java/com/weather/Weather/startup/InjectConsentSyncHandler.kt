/*
 * Packages a deferred Koin get of ConsentSyncHandler as a () -> ConsentSyncHandler, so the handler
 * is looked up only when it is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.privacy.ConsentSyncHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectConsentSyncHandler(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ConsentSyncHandler {
    /**
     * Fails at call time, not at construction, if Koin cannot resolve the handler for this
     * qualifier.
     */
    override fun invoke(): ConsentSyncHandler =
        component.get<ConsentSyncHandler>(qualifier = qualifier, parameters = parameters)
}

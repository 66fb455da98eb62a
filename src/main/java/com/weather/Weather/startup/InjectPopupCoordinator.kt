/*
 * Wraps a Koin get of PopupCoordinator as a () -> PopupCoordinator, deferring resolution until the
 * function is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.popups.PopupCoordinator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectPopupCoordinator(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PopupCoordinator {
    /**
     * Holds no cached coordinator, so whether callers share one instance is decided by the Koin
     * definition.
     */
    override fun invoke(): PopupCoordinator =
        component.get<PopupCoordinator>(qualifier = qualifier, parameters = parameters)
}

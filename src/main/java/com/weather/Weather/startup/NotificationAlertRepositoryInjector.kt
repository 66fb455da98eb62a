/*
 * Lets NotificationAlertRepository be obtained through a zero-argument function that resolves it
 * from Koin when invoked rather than when the wrapper is built.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NotificationAlertRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The parameters supplier, if given, is handed to Koin as a lambda rather than evaluated here.
     */
    override fun invoke(): Any {
        // Resolves the instance from the component's Koin scope
        return component.getKoin()
            .get(
                clazz = NotificationAlertRepository::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}

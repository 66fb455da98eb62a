/*
 * Adapts a Koin lookup into a Function0, so a caller can ask for the NotificationAlertRepository
 * only when it needs it. Each invoke resolves the repository from the scope that
 * StringHelpers.rootScope gives for the held component, passing along the stored qualifier and
 * parameter supplier.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the injected NotificationAlertRepository from Koin when first asked for.
class MainStartupDependencyProviderSpecialInlinedInjectDefault9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function0: Function0<ParametersHolder>?,
) : Function0<NotificationAlertRepository> {
    override operator fun invoke(): NotificationAlertRepository {
        // Nothing is cached here, so every invoke runs a new Koin get. A null qualifier or null
        // parameter supplier is passed through unchanged.
        return StringHelpers.rootScope(component)
            .get<NotificationAlertRepository>(qualifier, function0)
    }
}

/*
 * Provides a MarketingPushNotificationHandler through a deferred Koin lookup, so the handler is
 * resolved only once invoke is called.
 */
package com.weather.Weather.migration

import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject8(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MarketingPushNotificationHandler> {

    /**
     * A missing definition or a mismatched qualifier makes this call throw instead of returning
     * null.
     */
    override fun invoke(): MarketingPushNotificationHandler =
        component.get<MarketingPushNotificationHandler>(qualifier, parameters)
}

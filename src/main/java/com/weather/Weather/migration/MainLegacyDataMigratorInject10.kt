/*
 * Fetches an OngoingNotificationExecuter from Koin on each invoke, using the qualifier and
 * optional parameter factory supplied at construction.
 */
package com.weather.Weather.migration

import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject10(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OngoingNotificationExecuter> {

    /**
     * The return type is non-null, so a failed lookup throws rather than yielding null.
     */
    override fun invoke(): OngoingNotificationExecuter =
        component.get<OngoingNotificationExecuter>(qualifier, parameters)
}

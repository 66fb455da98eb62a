/*
 * Defers lookup of an AnalyticsNotificationReceivedHandler in the component's Koin scope until
 * invoke runs, so building this object never touches Koin.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.corgikit.analytics.util.AnalyticsNotificationReceivedHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectAnalyticsNotificationReceivedHandler(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<AnalyticsNotificationReceivedHandler> {
    /**
     * A null qualifier selects the unqualified definition, and Koin throws if no matching
     * definition is registered.
     */
    override fun invoke(): AnalyticsNotificationReceivedHandler = callbacks.getKoinScope().get(
        AnalyticsNotificationReceivedHandler::class, qualifier, parameters
    )
}

/*
 * Wraps a Koin lookup of AlertSourceProvider in a no-argument function, so callers can hold it and
 * resolve the provider later; each invocation asks the container again, using the stored qualifier
 * and parameters.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.util.AlertSourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

internal class AlertSourceProviderLookup(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AlertSourceProvider> {

    override fun invoke(): AlertSourceProvider =
        component.getKoin().get(
            clazz = AlertSourceProvider::class,
            qualifier = qualifier,
            parameters = parameters
        )
}

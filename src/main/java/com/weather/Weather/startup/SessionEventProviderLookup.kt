/*
 * Defers fetching SessionEventProvider from Koin until invocation; each call repeats the lookup
 * with the stored qualifier and parameters, leaving any reuse of the instance to its Koin
 * definition.
 */
package com.weather.Weather.startup

import com.weather.util.android.SessionEventProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

internal class SessionEventProviderLookup(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SessionEventProvider> {

    override fun invoke(): SessionEventProvider =
        component.getKoin().get(
            clazz = SessionEventProvider::class,
            qualifier = qualifier,
            parameters = parameters
        )
}

/*
 * Provides AnalyticsRegisteredStatusUserAttributesProvider lazily as a () -> T function that
 * resolves it from the component's Koin container on each call.
 */
package com.weather.Weather.startup

import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRegisteredStatusUserAttributesProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

/**
 * The three constructor values are fixed at creation, so every invoke uses the same qualifier and
 * the same parameters factory.
 */
internal class AnalyticsRegisteredStatusUserAttributesProviderLookup(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AnalyticsRegisteredStatusUserAttributesProvider> {

    override fun invoke(): AnalyticsRegisteredStatusUserAttributesProvider =
        component.getKoin().get(
            clazz = AnalyticsRegisteredStatusUserAttributesProvider::class,
            qualifier = qualifier,
            parameters = parameters
        )
}

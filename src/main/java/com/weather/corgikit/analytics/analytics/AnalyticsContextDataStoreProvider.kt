/*
 * Lazy supplier that gets the AnalyticsContextDataStore from Koin's root scope only when invoked,
 * passing the stored qualifier and parameters factory through unchanged.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.context.AnalyticsContextDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AnalyticsContextDataStoreProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AnalyticsContextDataStore {
    /**
     * Every call does a fresh root-scope lookup and skips any narrower scope of the component.
     */
    override fun invoke(): AnalyticsContextDataStore = component.getKoin().scopeRegistry.rootScope.get(AnalyticsContextDataStore::class, qualifier, parameters)
}

/*
 * Lazy supplier that gets the AnalyticsSessionDataStore from Koin's root scope only when invoked,
 * passing the stored qualifier and parameters factory through unchanged.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.session.AnalyticsSessionDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class AnalyticsSessionDataStoreProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AnalyticsSessionDataStore {
    /**
     * Every call does a fresh root-scope lookup and skips any narrower scope of the component.
     */
    override fun invoke(): AnalyticsSessionDataStore = component.getKoin().scopeRegistry.rootScope.get(AnalyticsSessionDataStore::class, qualifier, parameters)
}

/*
 * Lazy supplier that gets the AppCrashPersistenceHandler from Koin's root scope only when invoked,
 * passing the stored qualifier and parameters factory through unchanged.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.util.AppCrashPersistenceHandler
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class AppCrashPersistenceHandlerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AppCrashPersistenceHandler {
    /**
     * Every call does a fresh root-scope lookup and skips any narrower scope of the component.
     */
    override fun invoke(): AppCrashPersistenceHandler = component.getKoin().scopeRegistry.rootScope.get(AppCrashPersistenceHandler::class, qualifier, parameters)
}

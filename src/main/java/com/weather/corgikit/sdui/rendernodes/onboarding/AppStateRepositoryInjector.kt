/*
 * Wraps a Koin lookup of AppStateRepository in a function object, so callers can defer resolution
 * until first use, with the saved qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AppStateRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppStateRepository {
    /**
     * Nothing is cached here, so each call performs a fresh container lookup.
     */
    override fun invoke(): AppStateRepository =
        component.getKoin().get(AppStateRepository::class, qualifier, parameters)
}

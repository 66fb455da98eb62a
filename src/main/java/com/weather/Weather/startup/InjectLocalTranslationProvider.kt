/*
 * Turns a Koin lookup of LocalTranslationProvider into a function value, so startup code can pass
 * it around and resolve the provider later.
 */
package com.weather.Weather.startup

import com.weather.corgikit.resources.LocalTranslationProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectLocalTranslationProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LocalTranslationProvider {

    /**
     * Nothing is cached here: each invocation queries Koin's root scope with the stored qualifier
     * and parameters.
     */
    override operator fun invoke(): LocalTranslationProvider =
        component.getKoin().scopeRegistry.rootScope.get(LocalTranslationProvider::class, qualifier, parameters)
}

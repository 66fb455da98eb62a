/*
 * Adapts a Koin root-scope lookup of RemoteTranslationsProvider into a plain function, so the
 * dependency is resolved only when it is invoked, not when this object is built.
 */
package com.weather.Weather.startup

import com.weather.corgikit.resources.RemoteTranslationsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectRemoteTranslationsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RemoteTranslationsProvider {

    /**
     * Resolves again on every call, because this class holds no instance.
     */
    override operator fun invoke(): RemoteTranslationsProvider =
        component.getKoin().scopeRegistry.rootScope.get(RemoteTranslationsProvider::class, qualifier, parameters)
}

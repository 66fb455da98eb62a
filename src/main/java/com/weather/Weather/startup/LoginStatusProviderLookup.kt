/*
 * Lets a LoginStatusProvider be looked up lazily from Koin: the constructor only stores the
 * component, qualifier and parameter factory, and each invoke performs the lookup.
 */
package com.weather.Weather.startup

import com.weather.upsx.internal.providers.LoginStatusProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [LoginStatusProvider] injected into UpdateUPSxLibInitJob.
 */
internal class LoginStatusProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LoginStatusProvider {
    override fun invoke(): LoginStatusProvider =
        if (component is KoinScopeComponent) {
            // A scoped component resolves through its own scope, so a scoped binding for this type
            // can apply.
            component.scope.get(LoginStatusProvider::class, qualifier, parameters)
        } else {
            component.getKoin().get(LoginStatusProvider::class, qualifier, parameters)
        }
}

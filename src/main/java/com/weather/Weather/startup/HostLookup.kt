/*
 * Function object that resolves a Host from Koin when invoked, with the lookup redone on every
 * call.
 */
package com.weather.Weather.startup

import com.weather.corgikit.services.Host
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [Host] injected into UpdateUPSxLibInitJob.
 */
internal class HostLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Host {
    /**
     * Branches on KoinScopeComponent: scoped components use their scope, others the global
     * container; qualifier and parameters go through untouched.
     */
    override fun invoke(): Host =
        if (component is KoinScopeComponent) {
            component.scope.get(Host::class, qualifier, parameters)
        } else {
            component.getKoin().get(Host::class, qualifier, parameters)
        }
}

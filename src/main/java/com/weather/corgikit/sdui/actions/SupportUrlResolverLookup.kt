/*
 * Packages a Koin lookup of SupportUrlResolver as a no-argument function, so the resolver is
 * obtained lazily at call time.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.support.externalreference.SupportUrlResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SupportUrlResolverLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SupportUrlResolver {
    /**
     * Passing a qualifier picks a named definition instead of the default.
     */
    override fun invoke(): SupportUrlResolver = component.get(qualifier, parameters)
}

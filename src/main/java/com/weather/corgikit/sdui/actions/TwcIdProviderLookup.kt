/*
 * Turns Koin resolution of TwcIdProvider into a provider function, resolving the identity provider
 * only when called.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.identity.TwcIdProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TwcIdProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TwcIdProvider {
    /**
     * The lookup repeats on every invocation.
     */
    override fun invoke(): TwcIdProvider = component.get(qualifier, parameters)
}

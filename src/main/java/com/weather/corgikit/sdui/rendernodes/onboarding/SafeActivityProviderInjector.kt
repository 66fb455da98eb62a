/*
 * Wraps a Koin lookup of SafeActivityProvider in a function object, resolved with the saved
 * qualifier and parameters from the given component.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.view.SafeActivityProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class SafeActivityProviderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SafeActivityProvider {
    /**
     * Each call does a new container lookup, because this class holds no instance.
     */
    override fun invoke(): SafeActivityProvider =
        component.getKoin().get(SafeActivityProvider::class, qualifier, parameters)
}

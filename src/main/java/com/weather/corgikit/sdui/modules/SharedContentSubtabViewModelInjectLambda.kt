/*
 * Implements a no-argument function that resolves a ViewDataProvider through Koin on every invoke.
 * It uses the scope that StringHelpers.rootScope returns for the held component, and forwards the
 * optional qualifier and parameter supplier as given.
 */
package com.weather.corgikit.sdui.modules

import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the ViewDataProvider for the component when the injected value is first read.
class SharedContentSubtabViewModelInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewDataProvider {
    override fun invoke(): ViewDataProvider {
        val component = this.component
        val qualifier = this.qualifier
        val parameters = this.parameters
        // Nothing is cached here, so repeated invokes repeat the lookup. A missing definition
        // makes Koin throw instead of returning null.
        return StringHelpers.rootScope(component).get(
            ViewDataProvider::class,
            qualifier, parameters
        )
    }
}

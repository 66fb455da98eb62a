/*
 * Implements a no-argument function that asks Koin for a ViewDataProvider each time it is invoked.
 * The lookup runs in the scope returned by StringHelpers.rootScope for the stored component, and
 * the stored qualifier and parameter supplier are passed along unchanged.
 */
package com.weather.corgikit.sdui.modules

import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the ViewDataProvider for the component when the injected value is first read.
class NewSharedContentSubtabViewModelInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewDataProvider {
    override fun invoke(): ViewDataProvider {
        val component = this.component
        val qualifier = this.qualifier
        val parameters = this.parameters
        // A null qualifier selects the unqualified definition, and a null supplier means no
        // parameters. Koin throws if no matching definition is registered.
        return StringHelpers.rootScope(component).get(
            ViewDataProvider::class,
            qualifier, parameters
        )
    }
}

/*
 * Provides the ApplicationLifeCycleFlow on request by asking the component's Koin container for it
 * with an optional qualifier and parameters.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.util.android.ApplicationLifeCycleFlow
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileTestViewModelApplicationLifeCycleFlowProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The parameter factory, when given, is passed to Koin unchanged, and Koin throws if nothing
     * matches the class and qualifier.
     */
    override fun invoke(): Any {
        return component.getKoin()
            .get(ApplicationLifeCycleFlow::class, qualifier, parameters)
    }
}

/*
 * Turns a Koin lookup of RoutinesRepository into a function value that resolves the repository
 * through the component's container each time it is called.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileTestViewModelRoutinesRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * A null qualifier selects the unqualified definition, and the parameter factory, if present,
     * builds parameters for that definition.
     */
    override fun invoke(): Any {
        return component.getKoin()
            .get(RoutinesRepository::class, qualifier, parameters)
    }
}

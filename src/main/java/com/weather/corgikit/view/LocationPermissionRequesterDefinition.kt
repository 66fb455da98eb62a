/*
 * A Koin definition that ignores the scope and parameters it receives and always returns the
 * instance it was built with.
 */
package com.weather.corgikit.view

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationPermissionRequesterDefinition(
    /**
     * The instance returned by this definition.
     */
    private val dependencyType: Any
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return dependencyType
    }
}

/*
 * A Koin definition function that ignores the scope and parameters it receives and always returns
 * the instance passed at construction.
 */
package com.weather.corgikit.view

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthenticationResultStreamerDefinition(private val dependencyType: Any) :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return dependencyType
    }
}

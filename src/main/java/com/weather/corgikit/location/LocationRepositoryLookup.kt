/*
 * Deferred Koin lookup of LocationRepository. Each invoke asks the scope from
 * StringHelpers.rootScope for it with the stored qualifier and parameters, and returns it typed as
 * Any, so callers must cast.
 */
package com.weather.corgikit.location

import com.weather.location.repository.LocationRepository
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LocationRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        return StringHelpers.rootScope(component).get(LocationRepository::class, qualifier, parameters)
    }
}

/*
 * Defers looking up a ProfileDataMigrator in the component's Koin container until the function is
 * invoked, passing the stored qualifier and parameters through.
 */
package com.weather.Weather.startup

import com.weather.upsx.internal.repository.datastore.ProfileDataMigrator
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileDataMigratorLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Each call queries Koin again, and the result is returned as Any, so callers cast it.
     */
    override fun invoke(): Any =
        component.getKoin().get(ProfileDataMigrator::class, qualifier, parameters)
}

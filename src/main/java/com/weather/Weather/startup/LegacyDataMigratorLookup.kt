/*
 * Defers looking up a LegacyDataMigrator in the component's Koin container until invoked, using
 * the stored qualifier and parameters.
 */
package com.weather.Weather.startup

import com.weather.Weather.migration.LegacyDataMigrator
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LegacyDataMigratorLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Each call queries Koin again, and the result is returned untyped as Any.
     */
    override fun invoke(): Any =
        component.getKoin().get(LegacyDataMigrator::class, qualifier, parameters)
}

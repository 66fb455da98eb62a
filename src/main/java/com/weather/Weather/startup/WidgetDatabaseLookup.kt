/*
 * Wraps a Koin lookup of WidgetDatabase as a no-argument function; WidgetDbMigrationJob calls it
 * inside its lazy delegate, passing a null qualifier and null parameters.
 */
package com.weather.Weather.startup

import com.weather.Weather.widgets.repository.WidgetDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WidgetDatabaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> WidgetDatabase {
    override operator fun invoke(): WidgetDatabase = component.get(qualifier, parameters)
}

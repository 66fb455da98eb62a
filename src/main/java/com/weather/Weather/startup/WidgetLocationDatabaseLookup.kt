/*
 * Wraps a Koin lookup of WidgetLocationDatabase as a no-argument function; the qualifier and
 * parameter supplier may each be null and go to Koin's get unchanged on every call.
 */
package com.weather.Weather.startup

import com.weather.Weather.widgets.repository.WidgetLocationDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WidgetLocationDatabaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> WidgetLocationDatabase {
    override operator fun invoke(): WidgetLocationDatabase = component.get(qualifier, parameters)
}

/*
 * Provides a WidgetDatabase through a deferred Koin lookup, so resolving it is postponed until
 * invoke is called and repeated on every call.
 */
package com.weather.Weather.migration

import com.weather.Weather.widgets.repository.WidgetDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject13(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<WidgetDatabase> {

    override fun invoke(): WidgetDatabase = component.get<WidgetDatabase>(qualifier, parameters)
}

/*
 * Packages a Koin lookup of WidgetDatabase as a callable provider, so the database is fetched only
 * when invoke runs.
 */
package com.weather.Weather.widgets

import com.weather.Weather.widgets.repository.WidgetDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Lazily resolves the WidgetDatabase from Koin for the widget refresh worker.
public class WidgetRefreshWorkerInjectWidgetDatabase<out T : Any>(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<T> {
	/**
	 * Every call resolves WidgetDatabase through component's Koin instance, with qualifier and
	 * parameters passed as supplied.
	 */
	override fun invoke(): T = component.getKoin().get<T>(clazz = WidgetDatabase::class, qualifier =
			qualifier, parameters = parameters)
}

/*
 * Wraps a Koin lookup of AppStateRepository as a no-argument function that fits wherever a () -> T
 * provider is expected, such as lazy.
 */
package com.weather.Weather.widgets

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Lazily resolves the AppStateRepository from Koin for the widget refresh worker.
public class WidgetRefreshWorkerInjectAppStateRepository<out T : Any>(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<T> {
	/**
	 * Each call asks component's Koin instance again, passing qualifier and parameters through
	 * unchanged.
	 */
	override fun invoke(): T = component.getKoin().get<T>(clazz = AppStateRepository::class, qualifier =
			qualifier, parameters = parameters)
}

/*
 * Exposes Koin resolution of Logger as a Function0, usable as a deferred provider such as a lazy
 * initializer.
 */
package com.weather.Weather.widgets

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Lazily resolves the Logger from Koin for the widget refresh worker.
public class WidgetRefreshWorkerInjectLogger<out T : Any>(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<T> {
	/**
	 * The lookup runs on every invoke through component, forwarding qualifier and parameters as
	 * given.
	 */
	override fun invoke(): T = component.getKoin().get<T>(clazz = Logger::class, qualifier = qualifier,
			parameters = parameters)
}

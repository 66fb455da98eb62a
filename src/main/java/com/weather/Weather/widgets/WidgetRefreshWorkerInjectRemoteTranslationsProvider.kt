/*
 * Turns a Koin lookup of RemoteTranslationsProvider into a () -> T function, so resolution waits
 * until invoke is first called.
 */
package com.weather.Weather.widgets

import com.weather.corgikit.resources.RemoteTranslationsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Lazily resolves the RemoteTranslationsProvider from Koin for the widget refresh worker.
public class WidgetRefreshWorkerInjectRemoteTranslationsProvider<out T : Any>(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<T> {
	/**
	 * The class is always RemoteTranslationsProvider; a null qualifier or parameters means none is
	 * applied to the lookup.
	 */
	override fun invoke(): T = component.getKoin().get<T>(clazz = RemoteTranslationsProvider::class,
			qualifier = qualifier, parameters = parameters)
}

/*
 * Resolves TimeProvider from Koin lazily for ServicesStartupJob; the result is computed once under
 * a lock and reused on every later read.
 */
package com.weather.Weather.startup

import com.weather.util.datetime.TimeProvider
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectTimeProvider(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<TimeProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<TimeProvider>(qualifier, parameters)
}

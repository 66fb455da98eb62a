/*
 * Supplies ServicesStartupJob with a Logger resolved lazily from Koin; concurrent first reads
 * share one lookup because the delegate is synchronized.
 */
package com.weather.Weather.startup

import com.weather.util.logging.Logger
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectLogger(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<Logger> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<Logger>(qualifier, parameters)
}

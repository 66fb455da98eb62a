/*
 * Lazily resolves the ApplicationLifeCycleOwner from Koin for a ServicesStartupJob; the lookup
 * runs on first access, under a lock, and is cached afterwards.
 */
package com.weather.Weather.startup

import com.weather.util.android.ApplicationLifeCycleOwner
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectApplicationLifeCycleOwner(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<ApplicationLifeCycleOwner> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<ApplicationLifeCycleOwner>(qualifier, parameters)
}

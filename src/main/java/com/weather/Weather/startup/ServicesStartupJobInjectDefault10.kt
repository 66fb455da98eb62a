/*
 * Gives a ServicesStartupJob a lazy Koin lookup of RefreshLocationCachesUseCase; the optional
 * qualifier and parameter factory are passed to get only on first access.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.usecases.location.RefreshLocationCachesUseCase
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectRefreshLocationCachesUseCase(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<RefreshLocationCachesUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<RefreshLocationCachesUseCase>(qualifier, parameters)
}

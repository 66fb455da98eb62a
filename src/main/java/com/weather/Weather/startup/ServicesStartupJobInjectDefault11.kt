/*
 * Provides a synchronized lazy Koin lookup of AdvertisingIdProvider for ServicesStartupJob,
 * resolving it once when the value is first read rather than when the delegate is created.
 */
package com.weather.Weather.startup

import com.weather.util.ads.AdvertisingIdProvider
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun ServicesStartupJob.injectAdvertisingIdProvider(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<AdvertisingIdProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<AdvertisingIdProvider>(qualifier, parameters)
}

/*
 * Returns a lambda that fetches NetworkStateReader from c's Koin container on each call. A missing
 * definition shows up only when the lambda runs.
 */
package com.weather.Weather.startup

import com.weather.util.net.NetworkStateReader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun RevenueCatJob.injectNetworkStateReader(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> NetworkStateReader =
    { c.getKoin().get(NetworkStateReader::class, qualifier, parameters) }

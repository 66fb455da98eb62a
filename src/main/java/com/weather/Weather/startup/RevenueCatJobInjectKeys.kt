package com.weather.Weather.startup

import com.weather.corgikit.security.Keys
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Keys
internal fun RevenueCatJob.injectKeys(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> Keys =
    { c.getKoin().get(Keys::class, qualifier, parameters) }

package com.weather.Weather.startup

import com.weather.util.persistance.preferences.Prefs
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Create koin lazy functions to inject components required by this class
internal fun RevenueCatJob.injectPrefs(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> Prefs =
    { c.getKoin().get(Prefs::class, qualifier, parameters) }

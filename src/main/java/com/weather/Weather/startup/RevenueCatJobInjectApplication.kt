package com.weather.Weather.startup

import android.app.Application
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Application
internal fun RevenueCatJob.injectApplication(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> Application =
    { c.getKoin().get(Application::class, qualifier, parameters) }

package com.weather.config

import com.weather.util.app.AbstractTwcApplication

/**
 * The app's one [ConfigProvider], on the application's context.
 */
object ConfigProviderFactory {
    private val configProvider = ConfigProvider { AbstractTwcApplication.getRootContext() }

    @JvmStatic
    fun getConfigProvider(): ConfigProvider = configProvider
}

/*
 * Supplies the real-time rain card's description and call-to-action text from feed configuration.
 */
package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

import com.weather.config.ConfigProvider
import javax.inject.Inject

class RealTimeRainStringProvider @Inject constructor(
    private val configProvider: ConfigProvider
) {
    fun provideDescription(): String {
        return realTimeRainConfig().description
    }

    fun provideCtaText(): String {
        return realTimeRainConfig().cta
    }

    /**
     * Reads the config on each call; missing data throws IllegalStateException rather than
     * yielding a default text.
     */
    private fun realTimeRainConfig() =
        checkNotNull(configProvider.feed.realTimeRainActivationCardConfig.dataOrNull()) {
            "Real time rain configuration must not be null"
        }
}

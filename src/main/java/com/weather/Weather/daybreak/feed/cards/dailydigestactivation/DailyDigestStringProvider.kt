/*
 * Supplies the card's title, description and call-to-action text from the remote daily digest card
 * config. Each call reads the config again and throws IllegalStateException when it is absent, so
 * it must only be called once the config is available.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

import com.weather.config.ConfigProvider
import javax.inject.Inject

class DailyDigestStringProvider @Inject constructor(private val configProvider: ConfigProvider) {

    private fun dailyDigestConfig() = checkNotNull(configProvider.feed.dailyDigestActivationCardConfig.dataOrNull()) { "Daily digest configuration must not be null" }

    fun provideTitle(): String {
        return dailyDigestConfig().title
    }

    fun provideDescription(): String {
        return dailyDigestConfig().description
    }

    fun provideCtaText(): String {
        return dailyDigestConfig().cta
    }
}

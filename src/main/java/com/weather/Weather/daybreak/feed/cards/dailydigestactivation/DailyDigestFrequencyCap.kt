/*
 * Decides whether the card has been seen too often. It compares the stored view count with a cap
 * from remote feed config, using the premium or free cap depending on the user.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

import com.weather.Weather.app.FlagshipApplication
import com.weather.config.ConfigProvider
import javax.inject.Inject

class DailyDigestFrequencyCap @Inject constructor(private val configProvider: ConfigProvider) {

    private fun getMaxViewCount(): Int? {
        return if (FlagshipApplication.getInstance().isPremiumUser) {
            configProvider.feed.dailyDigestActivationCardConfig.dataOrNull()?.frequencyCapPremium
        } else {
            configProvider.feed.dailyDigestActivationCardConfig.dataOrNull()?.frequencyCapFree
        }
    }

    fun isPastViewingMaxCount(): Boolean {
        val viewCount = DailyDigestGlobalPref.instance.cardViewCount
        // The comparison is strict: with a cap of 3, the result stays false at 3 views and becomes
        // true at 4. A missing config or cap never limits the card.
        return getMaxViewCount()?.let { max ->
            viewCount > max
        } ?: false
    }
}

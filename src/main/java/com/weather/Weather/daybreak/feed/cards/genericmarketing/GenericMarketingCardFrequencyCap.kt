/*
 * Counts views of a marketing card and compares that count with the configured cap for the user's
 * tier. initWithName must run first, because until then increment does nothing and
 * isPastViewingMaxCount returns false.
 */
package com.weather.Weather.daybreak.feed.cards.genericmarketing

import com.weather.Weather.app.FlagshipApplication
import com.weather.config.ConfigProvider
import javax.inject.Inject

class GenericMarketingCardFrequencyCap @Inject constructor(private val configProvider: ConfigProvider) {
    private var pref: GenericMarketingCardPref? = null
    private var featureName: String = ""

    fun increment() {
        pref?.increment()
    }

    fun initWithName(featureName: String) {
        this.featureName = featureName
        pref = GenericMarketingCardPref(featureName)
    }

    /**
     * The comparison is strictly greater-than: with a cap of 3, a count of 3 is still allowed and
     * 4 is past. The argument only selects the config; the counter comes from initWithName.
     */
    fun isPastViewingMaxCount(featureName: String) : Boolean {
        // Without a configured cap the card is never past its limit
        return pref != null &&
                pref!!.count() > (getMaxViewCount(featureName) ?: Int.MAX_VALUE)
    }

    /**
     * Premium users read frequencyCapPremium and everyone else reads frequencyCapFree.
     */
    private fun getMaxViewCount(featureName: String): Int? {
        return if (FlagshipApplication.getInstance().isPremiumUser) {
            configProvider.feed.getGenericMarketingCardConfig(featureName).dataOrNull()?.frequencyCapPremium
        } else {
            configProvider.feed.getGenericMarketingCardConfig(featureName).dataOrNull()?.frequencyCapFree
        }
    }
}

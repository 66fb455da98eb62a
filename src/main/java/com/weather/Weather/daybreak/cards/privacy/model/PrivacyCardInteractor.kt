package com.weather.Weather.daybreak.cards.privacy.model

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Open so subclasses can override getAd.
 */
open class PrivacyCardInteractor @Inject constructor(private val adStateRepo: AdConfigRepo) {

    /**
     * Returns the configuration for the ad on the Privacy card.
     */
    open fun getAd(): Observable<ViewAdConfig> =
            adStateRepo.getAdForView(ADS_TODAY_VIEW)

    companion object {
        /**
         * The ad view name used for this card.
         */
        private const val ADS_TODAY_VIEW = "AdsConfiguration.weather.card.today"
    }
}

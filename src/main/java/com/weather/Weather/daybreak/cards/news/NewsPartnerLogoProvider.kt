/*
 * Returns the video partner logo URL from Airlock configuration, or an empty string unless both
 * features are on.
 */
package com.weather.Weather.daybreak.cards.news

import com.weather.Weather.airlock.AirlockFeature
import javax.inject.Inject

class NewsPartnerLogoProvider @Inject constructor(): NewsMvpContract.PartnerLogoProvider  {
    private val mainFeature = AirlockFeature("video.Video Activity Control")
    private val logoLinksFeature = AirlockFeature("video.Video Logo Link")

    override fun getPartnerLogoUrl(): String {

        // With both features on, a null configuration still yields an empty string.
        return if (mainFeature.isOn and logoLinksFeature.isOn) {
            logoLinksFeature.configuration?.run {
                optString("videoModulePartnerLogo") ?: ""
            } ?: ""
        } else {
            ""
        }
    }
}

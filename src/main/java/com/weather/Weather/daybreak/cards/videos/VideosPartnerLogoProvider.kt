/*
 * Returns the partner logo URL for the video card from remote feature configuration, or an empty
 * string.
 */
package com.weather.Weather.daybreak.cards.videos

import com.weather.Weather.airlock.AirlockFeature

import javax.inject.Inject

class VideosPartnerLogoProvider @Inject constructor(): VideosMvpContract.PartnerLogoProvider {
    private val mainFeature: AirlockFeature = AirlockFeature("video.Video Activity Control")
    private val logoLinksFeature: AirlockFeature = AirlockFeature("video.Video Logo Link")
    override fun getPartnerLogoUrl(): String {
        var partnerLogoUrl = ""
        // Both features must be on; Kotlin's infix and does not short-circuit, so both isOn values
        // are read.
        if (mainFeature.isOn and logoLinksFeature.isOn) {
            val json = logoLinksFeature.configuration
            json?.let { partnerLogoUrl = it.optString("videoModulePartnerLogo") ?: "" }
        }
        return partnerLogoUrl
    }
}

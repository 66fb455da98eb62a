/*
 * Reads response details from AppLovin MAX ad objects by reflection, using class and method names
 * given as strings. It exposes them as a string map under the "max-response-info" key.
 */
package com.mediatrust.mediafilter

/**
 * Reflection-based extractor for AppLovin MAX SDK ad view responses.
 */
class MaxResponseInfoExtractor : AdInfoProvider {

    override val key: String = "max-response-info"

    /**
     * Returns true when the object is an instance of either named class, the MAX ad view or the
     * MAX ad.
     */
    override fun isMaxAdView(adView: Any): Boolean {
        val maxClasses = listOf("com.applovin.mediation.ads.MaxAdView", "com.applovin.mediation.MaxAd")
        return maxClasses.any { AdViewReflector.isInstanceOf(adView, it) }
    }

    /**
     * Each getter is called reflectively. A null result leaves its key out, so the map can come
     * back empty. A non-null result that is not a String makes the cast throw ClassCastException.
     */
    override fun collectResponseInfo(adView: Any): Map<String, String> {
        val info = mutableMapOf<String, String>()
        AdViewReflector.callMethodChain(adView, "getNetworkName")?.let { info["network-name"] = it as String }
        AdViewReflector.callMethodChain(adView, "getFormat.getLabel")?.let { info["ad-format"] = it as String }
        AdViewReflector.callMethodChain(adView, "getNetworkPlacement")?.let { info["network-placement"] = it as String }
        AdViewReflector.callMethodChain(adView, "getPlacement")?.let { info["placement"] = it as String }
        AdViewReflector.callMethodChain(adView, "getDspName")?.let { info["dsp-name"] = it as String }
        AdViewReflector.callMethodChain(adView, "getDspId")?.let { info["dsp-id"] = it as String }
        AdViewReflector.callMethodChain(adView, "getCreativeId")?.let { info["creative-id"] = it as String }
        AdViewReflector.callMethodChain(adView, "getAdReviewCreativeId")?.let { info["review-creative-id"] = it as String }
        return info
    }

    /**
     * Returns null when the reflective call yields null. A non-String result fails the cast.
     */
    override fun extractAdUnitId(adView: Any): String? {
        return AdViewReflector.callMethodChain(adView, "getAdUnitId") as String?
    }
}

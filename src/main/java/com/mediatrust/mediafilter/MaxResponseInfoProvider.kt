/*
 * Recognises AppLovin MAX ad objects by class name and reads their response details through
 * resolvePath into a string map with fixed keys.
 */
package com.mediatrust.mediafilter

internal class MaxResponseInfoProvider : AdResponseInfoProvider {
    override val key: String
        get() = "max-response-info"

    /**
     * True when the object is an instance of either listed class name; checking stops at the first
     * match.
     */
    override fun isMaxAdView(adView: Any): Boolean =
        listOf("com.applovin.mediation.ads.MaxAdView", "com.applovin.mediation.MaxAd").any {
            adView.isInstanceOf(it)
        }

    /**
     * A key is written only when its path yields non-null, so the map is empty when none do; a
     * non-null value that is not a String makes the cast throw.
     */
    override fun extractResponseInfo(adView: Any): Map<String, String> {
        val result = mutableMapOf<String, String>()

        (adView.resolvePath("getNetworkName") as String?)?.let { result["network-name"] = it }
        (adView.resolvePath("getFormat.getLabel") as String?)?.let { result["ad-format"] = it }
        (adView.resolvePath("getNetworkPlacement") as String?)?.let { result["network-placement"] = it }
        (adView.resolvePath("getPlacement") as String?)?.let { result["placement"] = it }
        (adView.resolvePath("getDspName") as String?)?.let { result["dsp-name"] = it }
        (adView.resolvePath("getDspId") as String?)?.let { result["dsp-id"] = it }
        (adView.resolvePath("getCreativeId") as String?)?.let { result["creative-id"] = it }
        (adView.resolvePath("getAdReviewCreativeId") as String?)?.let {
            result["review-creative-id"] = it
        }

        return result
    }

    override fun getAdUnitId(adView: Any): String? {
        return adView.resolvePath("getAdUnitId") as String?
    }
}

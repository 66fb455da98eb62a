/*
 * Reads creative, event and price details and the placement id from a Vungle ad object through
 * reflective getter calls. It applies only when the object is a com.vungle.ads.BaseAd.
 */
package com.mediatrust.mediafilter

//Contains logic to fetch details from vungle ads
class VungleInfoExtractor : AdInfoProvider {
    // uniqueue key for the provider
    override val key = "vungle-response-info"
    // Method to identify the currentservice can process this ad view
    override fun isApplicable(adView: Any): Boolean {
        return AdViewReflector.isInstanceOf(adView, "com.vungle.ads.BaseAd")
    }
    // Method to extract details of ad
    override fun extractDetails(adView: Any): Map<String, String> {
        // A key is added only when its getter returns non-null, so the map may be empty or hold
        // only some of the three keys.
        val result = mutableMapOf<String, String>()
        AdViewReflector.invokeMethod(adView, "getCreativeId")
            ?.let { result["creative-id"] = it as String }
        AdViewReflector.invokeMethod(adView, "getEventId")
            ?.let { result["event-id"] = it as String }
        AdViewReflector.invokeMethod(adView, "getWinningPrice")
            ?.let { result["winning-price"] = it as String }
        return result
    }
    //method to extract placement Id
    override fun extractPlacementId(adView: Any): String? {
        // Returns null when the reflective call returns null.
        return AdViewReflector.invokeMethod(adView, "getPlacementId")
                    as String?
    }
}

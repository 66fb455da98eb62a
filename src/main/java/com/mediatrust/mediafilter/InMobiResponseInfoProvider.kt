/*
 * Collects ad response data by reflection into a map keyed "creative-id" and "bid-info"; keys
 * whose method returns null are left out.
 */
package com.mediatrust.mediafilter

internal class InMobiResponseInfoProvider : AdInfoProvider {

    /**
     * True when the reflector finds the named class for this ad view.
     */
    override fun hasAdMetaInfo(adView: Any): Boolean {
        return AdViewReflector.hasClass(adView, "com.inmobi.ads.AdMetaInfo")
    }

    override fun collectResponseInfo(adView: Any): Map<String, Any?> {
        val info = mutableMapOf<String, Any?>()
        getCreativeID(adView, info)
        getBidInfo(adView, info)
        return info
    }

    private fun getCreativeID(adView: Any, target: MutableMap<String, Any?>) {
        // A non-String creative id throws ClassCastException from this method.
        AdViewReflector.invokeMethod(adView, "getCreativeID")?.let { creativeId ->
            target["creative-id"] = creativeId as String
        }
    }

    private fun getBidInfo(adView: Any, target: MutableMap<String, Any?>) {
        AdViewReflector.invokeMethod(adView, "getBidInfo")?.let { bidInfo ->
            target["bid-info"] = bidInfo
        }
    }

    /**
     * This provider never supplies an ad unit id.
     */
    override fun getAdUnitId(adView: Any): String? {
        return null
    }

    override fun getKey(): String {
        return "inmobi-response-info"
    }
}

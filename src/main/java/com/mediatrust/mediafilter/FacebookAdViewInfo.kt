/*
 * Identifies ad views by their Audience Network ad class and reads the placement ID through
 * resolvePath. It reports no extra ad data.
 */
package com.mediatrust.mediafilter

internal class FacebookAdViewInfo : AdResponseInfoProvider {
    override fun isFacebookAd(adView: Any): Boolean =
        adView.isInstanceOf("com.facebook.ads.Ad")

    override fun getAdExtras(adView: Any): Map<String, Any?> = emptyMap()
    override fun getPlacementId(adView: Any): String? = resolvePath(adView, "getPlacementId") as String?

    override val key = "audience-network-response-info"
}

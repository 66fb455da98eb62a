/*
 * Gathers BidMachine auction details from an ad object by reflection, for use as an AdInfoProvider
 * under the key bidmachine-response-info. An object counts as having a result when it is an
 * io.bidmachine.models.AuctionResult. This provider never reports a source.
 */
package com.mediatrust.mediafilter

internal class BidMachineResponseInfo : AdInfoProvider {
    override val key: String
        get() = "bidmachine-response-info"

    override fun hasAuctionResult(adView: Any): Boolean =
        AdViewReflector.isInstanceOf(
            adView,
            "io.bidmachine.models.AuctionResult",
        )

    override fun source(adView: Any): String? = null

    /**
     * Each getter whose result is null simply leaves its key out, so the map may be empty. Ad
     * domains ["a.com","b.com"] become "[a.com, b.com]", and a price of 1.5 becomes "1.5".
     */
    override fun collectInfo(adView: Any): Map<String, String> {
        val info = mutableMapOf<String, String>()

        AdViewReflector.invokeMethod(adView, "getCreativeId")?.let { value ->
            info["creative-id"] = value as String
        }
        AdViewReflector.invokeMethod(adView, "getDeal")?.let { value ->
            info["deal"] = value as String
        }
        AdViewReflector.invokeMethod(adView, "getDemandSource")?.let { value ->
            info["demand-source"] = value as String
        }
        AdViewReflector.invokeMethod(adView, "getAdDomains")?.let { value ->
            val adDomain = value as Array<*>
            info["ad-domains"] = adDomain.contentToString()
        }
        AdViewReflector.invokeMethod(adView, "getNetworkKey")?.let { value ->
            info["network-key"] = value as String
        }
        AdViewReflector.invokeMethod(adView, "getPrice")?.let { value ->
            info["price"] = (value as Double).toString()
        }

        return info
    }
}

/*
 * Lists the ad-info providers in a fixed order, one instance each; callers test each provider's
 * isApplicable against an ad view.
 */
package com.mediatrust.mediafilter

//contains the roaster of all supported ad providers
class AdInfoExtractorList {
    val adInfoExtractors :List<AdInfoProvider> = listOf(
        GamResponseInfoExtractor(),
        GoogleAdInfoProvider(),
        MaxResponseInfoExtractor(),
        AdNetworkInfoExtractor(),
        InMobiResponseInfoProvider(),
        VungleInfoExtractor(),
        BidMachineResponseInfo()
    )
}

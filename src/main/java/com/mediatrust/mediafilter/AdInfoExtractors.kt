/*
 * Each instance builds its own fixed, ordered list of seven extractor objects when it is created.
 */
package com.mediatrust.mediafilter

/**
 * Holds the ad info extractors.
 */
class AdInfoExtractors {
    val adInfoExtractors = listOf(
        GamResponseInfoInspector(),
        AdNetworkInfoExtractor(),
        MaxResponseInfoProvider(),
        FacebookAdViewInfo(),
        InMobiResponseInfoProvider(),
        VungleResponseInfoExtractor(),
        BidMachineResponseInfo()
    )
}

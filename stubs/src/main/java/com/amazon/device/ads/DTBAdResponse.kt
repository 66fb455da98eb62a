// Stand-in for the Amazon DTB ads SDK's DTBAdResponse (the SDK is not served). The stand-in never
// produces one, since no bid is ever won.
package com.amazon.device.ads

class DTBAdResponse(
    val crid: String? = null,
    val dtbAds: List<DTBAdSize> = emptyList(),
    val defaultDisplayAdsRequestCustomParams: Map<String, List<String>> = emptyMap(),
    val defaultVideoAdsRequestCustomParams: Map<String, String>? = emptyMap(),
)

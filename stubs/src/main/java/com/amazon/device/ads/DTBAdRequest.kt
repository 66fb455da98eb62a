// Stand-in for the Amazon DTB ads SDK's DTBAdRequest (the SDK is not served). No bid is ever won:
// every load ends in onFailure with NO_FILL.
package com.amazon.device.ads

class DTBAdRequest(val adNetworkInfo: DTBAdNetworkInfo) : DTBAdLoader {
    private val sizes = mutableListOf<DTBAdSize>()

    fun setSizes(vararg adSizes: DTBAdSize) {
        sizes.clear()
        sizes.addAll(adSizes)
    }

    override fun loadAd(callback: DTBAdCallback) {
        callback.onFailure(AdError(AdError.ErrorCode.NO_FILL, "No bid (stand-in SDK)"))
    }
}

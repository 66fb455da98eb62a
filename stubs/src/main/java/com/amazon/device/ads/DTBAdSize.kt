// Stand-in for the Amazon DTB ads SDK's DTBAdSize (the SDK is not served): a slot size and UUID.
package com.amazon.device.ads

open class DTBAdSize(val width: Int, val height: Int, val slotUUID: String) {
    class DTBVideo(width: Int, height: Int, slotUUID: String) : DTBAdSize(width, height, slotUUID)

    class DTBInterstitialAdSize(slotUUID: String) : DTBAdSize(INTERSTITIAL_SIZE, INTERSTITIAL_SIZE, slotUUID)

    override fun toString(): String = "DTBAdSize(${width}x$height, $slotUUID)"

    private companion object {
        const val INTERSTITIAL_SIZE = 9999
    }
}

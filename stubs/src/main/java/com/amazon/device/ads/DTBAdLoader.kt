// Stand-in for the Amazon DTB ads SDK's DTBAdLoader (the SDK is not served).
package com.amazon.device.ads

interface DTBAdLoader {
    fun loadAd(callback: DTBAdCallback)
}

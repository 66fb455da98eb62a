// Stand-in for the Amazon DTB ads SDK's DTBAdCallback (the SDK is not served).
package com.amazon.device.ads

interface DTBAdCallback {
    fun onSuccess(dtbAdResponse: DTBAdResponse)

    fun onFailure(adError: AdError)
}

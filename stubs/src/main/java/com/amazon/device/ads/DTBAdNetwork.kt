// Stand-in for the Amazon DTB ads SDK's DTBAdNetwork and DTBAdNetworkInfo (the SDK is not served).
package com.amazon.device.ads

enum class DTBAdNetwork {
    ADMOB,
    GOOGLE_AD_MANAGER,
    OTHER,
}

class DTBAdNetworkInfo(val adNetwork: DTBAdNetwork)

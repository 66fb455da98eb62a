// Stand-in for the Amazon DTB ads SDK's MRAIDPolicy (the SDK is not served).
package com.amazon.device.ads

enum class MRAIDPolicy {
    AUTO_DETECT,
    MOPUB,
    DFP,
    CUSTOM,
    NONE,
}

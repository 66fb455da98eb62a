// Stand-in for Prebid Mobile's InitializationStatus and BidInfo (the SDK is not served).
package org.prebid.mobile.api.data

import org.prebid.mobile.ResultCode

enum class InitializationStatus(var description: String) {
    SUCCEEDED("Prebid SDK initialized successfully!"),
    SERVER_STATUS_WARNING("Prebid Server status checking failed."),
    FAILED("Prebid SDK initialization failed."),
}

class BidInfo(
    val resultCode: ResultCode,
    val targetingKeywords: Map<String, String>? = null,
    val exp: Int? = null,
    val invalidBidders: Set<String>? = null,
)

// Stand-in for Prebid Mobile's ResultCode (the SDK is not served).
package org.prebid.mobile

enum class ResultCode {
    SUCCESS,
    NO_BIDS,
    NETWORK_ERROR,
    TIMEOUT,
}

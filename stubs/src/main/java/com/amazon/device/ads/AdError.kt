// Stand-in for the Amazon DTB ads SDK's AdError (the SDK is not served): the error a bid request
// ends with.
package com.amazon.device.ads

class AdError(val code: ErrorCode, val message: String) {
    enum class ErrorCode {
        NO_ERROR,
        NETWORK_ERROR,
        NETWORK_TIMEOUT,
        NO_FILL,
        INTERNAL_ERROR,
        REQUEST_ERROR,
    }
}

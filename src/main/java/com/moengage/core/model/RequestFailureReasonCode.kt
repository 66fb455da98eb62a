/*
 * Six failure codes, visible only inside this module, in declaration order.
 */
package com.moengage.core.model

internal enum class RequestFailureReasonCode {
    FEATURE_DISABLED,
    SDK_STATE,
    SERVER_ERROR,
    NETWORK_ERROR,
    PARSE_ERROR,
    UNKNOWN_ERROR,
}

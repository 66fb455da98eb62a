/*
 * Wraps the cause of a failed JS action and, at construction, builds the outbound failure call
 * that reports the given payload back across the bridge.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.privacy.jsbridge.messages.ActionExecutionExceptionOutboundMessage
import com.weather.corgikit.privacy.jsbridge.messages.ActionExecutionOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall

/**
 * Thrown whenever a JSAction failed to be executed
 *
 */
class ActionExecutionException(
    outboundPayload: ActionExecutionOutboundMessagePayload,
    throwable: Throwable
) : Exception(throwable) {
    val outBoundFunctionType: OutboundFunctionCall =
        OutboundFunctionCall(
            ActionExecutionExceptionOutboundMessage(outboundPayload)
        )

    companion object {
        // The id is internal, so it can be read only within this module.
        internal const val ID = "FAILURE"
    }
}

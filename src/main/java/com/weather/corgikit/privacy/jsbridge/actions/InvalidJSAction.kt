/*
 * Builds the reply for a bridge request that could not be handled as a known action. The raw
 * request text, which may be null, is wrapped in an invalid-action message and returned.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.privacy.jsbridge.messages.InvalidActionOutboundMessage
import com.weather.corgikit.privacy.jsbridge.messages.InvalidActionOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall

internal class InvalidJSAction(private val jsonRequest: String?) : JSBridgeAction {
    companion object {
        const val ID = "INVALID_ACTION_FAILURE"
    }

    /**
     * Never returns null, unlike the interface allows, so every invalid request gets a reply.
     */
    override suspend fun execute(): OutboundFunctionCall =
            OutboundFunctionCall(
                    InvalidActionOutboundMessage(
                            InvalidActionOutboundMessagePayload(
                                    jsonRequest,
                            ),
                    ),
            )
}

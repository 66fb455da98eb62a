/*
 * Asks the JS context to authenticate the user with a title and description, then turns the result
 * into an outbound call for the bridge. A success reports only the authentication type. A failure
 * reports a null first field plus the type and the reason. The companion ids name the inbound
 * action and its two possible outbound replies.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.privacy.jsbridge.JSContext
import com.weather.corgikit.privacy.jsbridge.authentication.AuthenticationFailure
import com.weather.corgikit.privacy.jsbridge.authentication.AuthenticationSuccess
import com.weather.corgikit.privacy.jsbridge.messages.AuthenticateOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.AuthenticateOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.AuthenticateOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall

/**
 * Executes a JS Action that authenticates the user through the [JSContext]
 *
 */
internal class AuthenticateJSAction(
    private val jsContext: JSContext,
    val title: String,
    val description: String
) : JSBridgeAction {

    /**
     * Execute the action to request authentication from the [jsContext]
     *
     * @return An [OutboundFunctionCall] wrapping either [AuthenticateOutboundSuccessMessage] or
     * [AuthenticateOutboundFailureMessage]
     */
    override suspend fun execute(): OutboundFunctionCall {
        // run binds the authentication result as this, so each branch reads its type and reason
        // directly.
        return jsContext.authentication(title, description).run {
            // The when is an expression with no else branch, so the compiler requires these two
            // type checks to cover every result; a new result kind would need its own branch here.
            when (this) {
                is AuthenticationSuccess -> OutboundFunctionCall(
                    AuthenticateOutboundSuccessMessage(
                        AuthenticateOutboundMessagePayload(this.type)
                    )
                )
                is AuthenticationFailure -> OutboundFunctionCall(
                    AuthenticateOutboundFailureMessage(
                        AuthenticateOutboundMessagePayload(null, this.type, this.reason)
                    )
                )
            }
        }
    }

    companion object {
        const val TAG = "AuthenticateAction"
        const val ID = "AUTHENTICATE"
        const val OUTBOUND_ID_SUCCESS = "AUTHENTICATE_SUCCESS"
        const val OUTBOUND_ID_FAILURE = "AUTHENTICATE_FAILURE"
    }
}

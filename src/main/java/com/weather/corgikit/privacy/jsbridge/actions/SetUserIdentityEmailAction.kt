package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall
import com.weather.corgikit.privacy.jsbridge.messages.SetUserIdentityEmailOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.SetUserIdentityEmailOutboundSuccessMessage

/**
 * [JSBridgeAction] responsible for handling the set user identity email message.
 *
 * This action's role is to pass the user's email address to analytics as the anonymous
 * newsletter email.
 *
 * @property email The email address of the user.
 *
 */
class SetUserIdentityEmailAction(
    // The email address of the user.
    private val email: String,
    private val analyticsRepository: AnalyticsRepository
) : JSBridgeAction {
    /**
     * The email is passed on and echoed back unchanged, with no checks here. An empty or malformed
     * value reaches analytics as it is, and the reply still reports success.
     */
    override suspend fun execute(): OutboundFunctionCall {
        // Manage user identity email for analytics.
        analyticsRepository.setAnonymousNewsletterEmail(email)
        // Confirm the change back to the WebView.
        return OutboundFunctionCall(
            message = SetUserIdentityEmailOutboundSuccessMessage(
                SetUserIdentityEmailOutboundMessagePayload(
                    email = email
                )
            )
        )
    }

    /**
     * Each outbound ID is ID with a _SUCCESS or _FAILURE suffix.
     */
    companion object {
        const val ID = "SET_USER_IDENTITY_EMAIL_APP"
        const val OUTBOUND_ID_SUCCESS: String = "SET_USER_IDENTITY_EMAIL_APP_SUCCESS"
        const val OUTBOUND_ID_FAILURE: String = "SET_USER_IDENTITY_EMAIL_APP_FAILURE"
    }
}

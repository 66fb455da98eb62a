/*
 * Outbound message carrying an email payload, with its type fixed to
 * SET_USER_IDENTITY_EMAIL_APP_SUCCESS.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetUserIdentityEmailOutboundSuccessMessage(
    val payload: SetUserIdentityEmailOutboundMessagePayload
) : OutboundMessage(type = "SET_USER_IDENTITY_EMAIL_APP_SUCCESS")

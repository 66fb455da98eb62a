/*
 * Inbound message whose type string is read from JSON, carrying an email payload.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetUserIdentityEmailMessage(
    type: String,
    val payload: SetUserIdentityEmailMessagePayload
) : InboundMessage(type)

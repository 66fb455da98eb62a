/*
 * Outbound message carrying a consent payload, with its type fixed to FORM_FIELD_SET_SUCCESS.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetConsentOutboundSuccessMessage(
    val payload: SetConsentOutboundMessagePayload
) : OutboundMessage(type = "FORM_FIELD_SET_SUCCESS")

/*
 * Data class holding only a payload, with the fixed message type "FORM_FIELD_SET_FAILURE" passed
 * to OutboundMessage.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetConsentOutboundFailureMessage(
    val payload: SetConsentOutboundMessagePayload
) : OutboundMessage("FORM_FIELD_SET_FAILURE")

/*
 * Inbound popup action, whose type string is passed in rather than fixed.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class PopupActionMessage(type: String,val payload: PopupActionMessagePayload): InboundMessage(type)

package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonClass

/**
 * A share request from the privacy web page: its type and the text to share. Both keys are
 * required when it is read (see ShareActionMessageJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class ShareActionMessage(
    val type: String,
    val payload: ShareActionMessagePayload,
)

/**
 * The text the web page asks the app to share.
 */
@JsonClass(generateAdapter = true)
data class ShareActionMessagePayload(
    val text: String,
)

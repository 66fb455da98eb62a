package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * The shared payload of the outbound delete messages.
 *
 * @property message - The message.
 * @property type - The 'type' of the result.
 */
@JsonClass(generateAdapter = true)
public data class DeleteOutboundMessagePayload(
  public val type: String? = null,
  public val message: String? = null,
)

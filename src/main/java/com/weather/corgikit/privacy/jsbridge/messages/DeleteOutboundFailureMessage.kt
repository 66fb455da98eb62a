package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * A message indicating there was an error during one of the delete actions.
 */
@JsonClass(generateAdapter = true)
public data class DeleteOutboundFailureMessage(
  public val payload: DeleteOutboundMessagePayload,
) : OutboundMessage(
  type = "DELETE_APP_LOCAL_DATA_FAILURE",
)

package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * A message indicating successful completion of a delete action.
 */
@JsonClass(generateAdapter = true)
public data class DeleteOutboundSuccessMessage(
  public val payload: DeleteOutboundMessagePayload,
) : OutboundMessage(
  type = "DELETE_APP_LOCAL_DATA_SUCCESS",
)

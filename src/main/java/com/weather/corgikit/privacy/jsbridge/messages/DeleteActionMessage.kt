package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonClass

/**
 * A message representing a delete action.
 *
 * @param type - The 'type' of action.
 */
@JsonClass(generateAdapter = true)
public class DeleteActionMessage(
  type: String,
) : InboundMessage(
  type = type,
)

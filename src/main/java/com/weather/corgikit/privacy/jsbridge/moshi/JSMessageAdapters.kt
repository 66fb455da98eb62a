/*
 * Holds the two adapters for bridge messages, built from the Moshi instance passed in: an inbound
 * one that writes with a two-space indent and a plain outbound one.
 */
package com.weather.corgikit.privacy.jsbridge.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.corgikit.privacy.jsbridge.messages.InboundMessage
import com.weather.corgikit.privacy.jsbridge.messages.OutboundMessage

class JSMessageAdapters(private val moshi: Moshi) {
  internal val inboundMessageJsonAdapter: JsonAdapter<InboundMessage> =
      moshi.adapter(InboundMessage::class.java).indent(INDENT_STRING)
  internal val outboundMessageJsonAdapter: JsonAdapter<OutboundMessage> =
      moshi.adapter(OutboundMessage::class.java)
}

/*
 * Builds a Moshi polymorphic factory for InboundMessage, choosing subtypes by the JSON "type" key.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun createInboundMessageAdapter() = PolymorphicJsonAdapterFactory.of(InboundMessage::class.java, "type")

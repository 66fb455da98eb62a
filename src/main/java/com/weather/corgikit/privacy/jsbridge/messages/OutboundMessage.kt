/*
 * Base for messages sent to the web side, each carrying a fixed type string.
 */
package com.weather.corgikit.privacy.jsbridge.messages

sealed class OutboundMessage(
    val type: String
)

/*
 * Base for messages read from the web side, each carrying a type string.
 */
package com.weather.corgikit.privacy.jsbridge.messages

sealed class InboundMessage(
    val type: String
)

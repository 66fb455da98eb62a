package com.weather.privacy.jsbridge.io

/**
 * A message sent from the app to the privacy web page through the JS bridge. Each subclass fixes
 * type in its constructor, e.g. "SHARE_SUCCESS".
 */
abstract class OutboundMessage(
    val type: String
)

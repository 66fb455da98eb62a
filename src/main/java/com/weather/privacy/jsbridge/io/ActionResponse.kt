package com.weather.privacy.jsbridge.io

/**
 * A response the app sends back for an action the privacy web page asked for, such as
 * [OutboundPayload].
 */
interface ActionResponse

/*
 * Declares an Amplitude event receiver and an init taking a key and ids.
 */
package com.weather.corgikit.analytics.util

import com.amplitude.core.events.BaseEvent

interface EngagementCallbackHandler {
    fun onEvent(event: BaseEvent)
    fun init(apiKey: String, userId: String, deviceId: String)
}

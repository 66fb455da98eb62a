/*
 * Contract for sending custom MoEngage events and for setting and clearing the current screen
 * context.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.analytics.model.custom.moengage.MoEngageEvent

interface MoEngageLogger {
    fun logCustomEvent(event: MoEngageEvent)

    fun setScreenContext(contextName: String)

    fun resetScreenContext()
}

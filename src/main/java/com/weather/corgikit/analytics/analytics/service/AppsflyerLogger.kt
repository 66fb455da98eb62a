/*
 * Contract for sending an AppsflyerEvent; each implementation decides how the event is delivered.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent

interface AppsflyerLogger {
    fun logEvent(event: AppsflyerEvent)
}

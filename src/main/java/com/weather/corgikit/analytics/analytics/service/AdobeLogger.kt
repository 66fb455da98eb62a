/*
 * Contract for logging an AdobeEvent from a coroutine, since logEvent suspends.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.analytics.model.custom.adobe.AdobeEvent

interface AdobeLogger {
    suspend fun logEvent(event: AdobeEvent)
}

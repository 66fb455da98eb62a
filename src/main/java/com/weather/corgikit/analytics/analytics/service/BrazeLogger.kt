/*
 * Single entry point through which any BrazeEvent is logged.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.analytics.model.custom.braze.BrazeEvent

interface BrazeLogger {
    fun logCustomEvent(event: BrazeEvent)
}

/*
 * Contract for logging custom Hightouch events; implementations decide the delivery.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.analytics.model.custom.hightouch.HightouchEvent

interface HightouchLogger {
    fun logCustomEvent(event: HightouchEvent)
}

/*
 * Records air quality summary attributes through the inherited recorder and submits them as one
 * summary event through the handler, doing nothing when no attribute was recorded.
 */
package com.weather.Weather.analytics.airquality

import com.weather.Weather.analytics.LocalyticsEvent
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsRecorder
import com.weather.Weather.analytics.LocalyticsTags

class AirQualitySummaryRecorder private constructor(private val handler: LocalyticsHandler) : LocalyticsRecorder() {

    /**
     * The public constructor uses the shared handler instance, while the private one accepts any
     * handler.
     */
    constructor() : this(LocalyticsHandler.getInstance())

    fun submit() {
        if (!hasAttributes()) {
            return
        }
        handler.tagSummaryEvent(EVENT)
    }

    fun recordLaunchSource(source: String) {
        putValueIfAbsent(LocalyticsTags.Tags.SOURCE, source)
    }

    companion object {
        val EVENT = LocalyticsEvent.AIR_QUALITY_SUMMARY
    }
}

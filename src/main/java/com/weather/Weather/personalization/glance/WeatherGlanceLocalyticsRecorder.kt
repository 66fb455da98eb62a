package com.weather.Weather.personalization.glance

import com.google.common.base.Ticker
import com.weather.Weather.analytics.LocalyticsRecorder

/**
 * Uses the system ticker as the recorder's time source.
 */
open class WeatherGlanceLocalyticsRecorder : LocalyticsRecorder(Ticker.systemTicker())

package com.weather.Weather.personalization.glance

import com.weather.Weather.analytics.LocalyticsRecorder

/**
 * The recorder of the weather glance's Localytics summary.
 */
open class WeatherGlanceLocalyticsRecorder : LocalyticsRecorder()

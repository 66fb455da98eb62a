/*
 * The two launch timers, sharing one name and told apart by sub-name.
 */
package com.weather.Weather.performance.monitor

enum class Metric(val nameAttribute: String, val subNameAttribute: String) {
    FRESH_LAUNCH("Launch Timer", "Fresh Launch"),
    BACKGROUND_LAUNCH("Launch Timer", "Background Launch")
}

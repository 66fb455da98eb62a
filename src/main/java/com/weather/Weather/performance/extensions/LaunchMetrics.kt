/*
 * Extension helpers on MonitorApi that act on the fresh and background launch metrics together:
 * one marks both as waiting for the user, the other stops both.
 */
package com.weather.Weather.performance.extensions

import com.weather.Weather.performance.monitor.Metric
import com.weather.Weather.performance.monitor.MetricAttribute
import com.weather.Weather.performance.monitor.MonitorApi
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * One shared map, so both metrics get the same WAITING_FOR_USER value; LaunchMetricsLifeCycle
 * resets it to false on the first activity start.
 */
private val waitingForUserAfterLaunch = mapOf(MetricAttribute.WAITING_FOR_USER to true)

fun MonitorApi.addWaitingForUserAttribute() {
    this.addAttributes(Metric.FRESH_LAUNCH, waitingForUserAfterLaunch)
    this.addAttributes(Metric.BACKGROUND_LAUNCH, waitingForUserAfterLaunch)

    LogUtil.d("LaunchMetrics", LoggingMetaTags.TWC_METRICS, "adding attributes to launch metrics of=%s", waitingForUserAfterLaunch)
}

fun MonitorApi.stopLaunchMetrics() {
    this.stop(Metric.FRESH_LAUNCH)
    this.stop(Metric.BACKGROUND_LAUNCH)

    LogUtil.d("LaunchMetrics", LoggingMetaTags.TWC_METRICS, "stop monitor of=%s, %s", Metric.FRESH_LAUNCH, Metric.BACKGROUND_LAUNCH)
}

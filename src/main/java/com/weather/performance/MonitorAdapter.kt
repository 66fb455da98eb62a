/*
 * Contract for a monitoring backend: a suspending enabled check, setup, single events, and trace
 * start and end.
 */
package com.weather.performance

import com.weather.performance.utils.MonitorEvent

interface MonitorAdapter {
    val isEnabled: suspend () -> Boolean

    suspend fun initialize()

    suspend fun captureEvent(event: MonitorEvent)

    suspend fun startTrace(event: MonitorEvent)

    suspend fun endTrace(event: MonitorEvent)
}

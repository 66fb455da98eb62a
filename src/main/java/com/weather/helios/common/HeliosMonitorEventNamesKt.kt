/*
 * Turns an event-name entry into a MonitorEvent with its key, a label and its maxDurationMs.
 */
@file:JvmName("HeliosMonitorEventNamesKt")

package com.weather.helios.common

import com.weather.performance.utils.MonitorEvent

fun HeliosMonitorEventNames.asEvent(label: String = ""): MonitorEvent {
    return MonitorEvent(key, label, maxDuration = maxDurationMs)
}

/*
 * Polls the GPS enabler every two seconds and emits true while GPS is off and false while it is
 * on.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.location.GPSEnabler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class GpsStatusEmitter(val gpsEnabler: GPSEnabler) {
    suspend fun emitGpsStatus(collector: FlowCollector<Boolean>) {
        // Loops until the collecting coroutine is cancelled.
        while (true) {
            collector.emit(!gpsEnabler.isGPSOn())

            delay(2000L)
        }
    }
}

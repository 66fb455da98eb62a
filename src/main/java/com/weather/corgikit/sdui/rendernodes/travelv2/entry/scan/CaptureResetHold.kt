/*
 * Makes the gate's acquire and release an on/off switch: a held flag, checked and flipped under a
 * mutex, stops repeated calls from stacking holds on the gate.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan

import com.weather.corgikit.context.LandingPageResetGate
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * At most one hold on [LandingPageResetGate] at a time. [acquire] takes the hold only when it is not
 * already held and [release] drops it only when it is held; both are serialized by [lock].
 * [acquire] after [release] takes a fresh hold.
 */
internal class CaptureResetHold(private val gate: LandingPageResetGate) {
    private var held = false
    private val lock = Mutex()

    /** Obtain the hold, unless it is already held. */
    suspend fun acquire() {
        // The check and the flip both run inside withLock, so two overlapping acquire calls lead
        // to only one gate.acquire.
        lock.withLock {
            if (!held) {
                held = true
                gate.acquire()
            }
        }
    }

    /** Release the hold, if it is held. */
    suspend fun release() {
        lock.withLock {
            if (held) {
                held = false
                gate.release()
            }
        }
    }
}

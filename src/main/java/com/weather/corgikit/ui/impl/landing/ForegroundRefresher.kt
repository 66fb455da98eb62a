/*
 * Turns a lifecycle event stream into a tick stream whose timer restarts on each foreground change
 * and stops while backgrounded.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.lifecycle.Lifecycle
import kotlin.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

// Ticks every interval while in the foreground; after having been backgrounded,
// a return to the foreground ticks right away.
@OptIn(ExperimentalCoroutinesApi::class)
fun foregroundTicks(events: Flow<Lifecycle.Event>, interval: Duration): Flow<Unit> = flow {
    // Shared across every transform run and never reset, so only the first ON_START waits a full
    // interval before its first tick.
    var backgrounded = false

    // Only ON_START counts as foreground, and repeats of one state are dropped so they don't
    // restart the timer.
    val ticks = events
        .map { event -> event == Lifecycle.Event.ON_START }
        .distinctUntilChanged()
        .transformLatest { foreground ->
            if (!foreground) {
                // transformLatest cancels the previous block whenever a new value arrives, so
                // returning here leaves no loop running.
                backgrounded = true
                return@transformLatest
            }

            if (backgrounded) {
                emit(Unit)
            }
            delay(interval)

            while (true) {
                emit(Unit)
                delay(interval)
            }
        }
    emitAll(ticks)
}

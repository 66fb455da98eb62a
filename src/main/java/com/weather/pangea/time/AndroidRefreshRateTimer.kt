package com.weather.pangea.time

import android.view.Choreographer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Creates a continuous [Flow] of [Unit] quanta that is timed to the refresh rate of the current
 * screen. Timing is provided by [choreographerFactory].
 */
fun androidRefreshTimer(choreographerFactory: () -> Choreographer): Flow<Unit> = callbackFlow {
    val choreographer = choreographerFactory()
    val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // trySend never suspends the frame callback; if the channel cannot take the tick, that
            // tick is dropped.
            trySend(Unit)
            // A posted frame callback runs only once, so it re-posts itself to keep ticking every
            // frame.
            choreographer.postFrameCallback(this)
        }
    }
    choreographer.postFrameCallback(frameCallback)
    // Removing the callback when collection stops ends the re-posting loop.
    awaitClose { choreographer.removeFrameCallback(frameCallback) }
}

/**
 * Creates a [Flow] of [Unit] quanta that is timed to the refresh rate
 * of the current screen.
 */
fun systemRefreshRateTimer(): Flow<Unit> = androidRefreshTimer(Choreographer::getInstance)

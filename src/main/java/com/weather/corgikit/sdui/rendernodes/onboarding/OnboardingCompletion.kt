/*
 * Sends a one-shot signal to the current collectors of finished on each notifyFinished call, and
 * nothing is replayed to later collectors.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Emits a signal each time onboarding is reported as finished.
 */
class OnboardingCompletion {
    /**
     * One extra buffer slot with DROP_OLDEST lets tryEmit succeed without suspending.
     */
    private val _finished = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val finished = _finished.asSharedFlow()

    fun notifyFinished() {
        _finished.tryEmit(Unit)
    }
}

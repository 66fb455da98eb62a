package com.weather.pangea.core.coroutines

import com.weather.pangea.core.Activatable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs work only while it is active: [runOnceWhileActive] waits for activation, cancels the work
 * when deactivated and starts it again on the next activation, until it has completed once.
 * Disposing cancels waiting and running work for good.
 */
class ActivatableRunner(active: Boolean) : Activatable {
    private enum class State { ACTIVE, INACTIVE, DISPOSED }

    private val state = MutableStateFlow(if (active) State.ACTIVE else State.INACTIVE)

    override val isActive: Boolean get() = state.value == State.ACTIVE

    override val isDisposed: Boolean get() = state.value == State.DISPOSED

    override fun activate() {
        state.compareAndSet(State.INACTIVE, State.ACTIVE)
    }

    override fun deactivate() {
        state.compareAndSet(State.ACTIVE, State.INACTIVE)
    }

    override fun dispose() {
        state.value = State.DISPOSED
    }

    /**
     * Suspends until [block] has run to completion while active. Throws CancellationException once
     * this runner is disposed.
     */
    suspend fun runOnceWhileActive(block: suspend () -> Unit) {
        coroutineScope {
            while (true) {
                if (state.first { it != State.INACTIVE } == State.DISPOSED) {
                    throw CancellationException("ActivatableRunner is disposed")
                }
                val job = launch { block() }
                val watcher = launch {
                    state.first { it != State.ACTIVE }
                    job.cancel()
                }
                job.join()
                watcher.cancel()
                if (!job.isCancelled) return@coroutineScope
            }
        }
    }
}

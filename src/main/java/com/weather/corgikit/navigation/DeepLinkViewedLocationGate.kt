/*
 * Holds a three-state flag, observable as a StateFlow, plus the last backgrounding time;
 * resetForBackground returns it to Idle, while markPending and markResolved move it forward.
 */
package com.weather.corgikit.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeepLinkViewedLocationGate {
    enum class State {
        Idle,
        Pending,
        Resolved
    }

    private val _state = MutableStateFlow(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Volatile so other threads read the latest timestamp; it can only be set through
     * resetForBackground.
     */
    @Volatile
    var backgroundedAtMillis: Long = 0
        private set

    fun resetForBackground(backgroundedAtMillis: Long) {
        this.backgroundedAtMillis = backgroundedAtMillis
        _state.value = State.Idle
    }

    fun markPending() {
        _state.value = State.Pending
    }

    fun markResolved() {
        _state.value = State.Resolved
    }

    /**
     * True for both Pending and Resolved.
     */
    fun isConverterHandlingForeground(): Boolean = _state.value != State.Idle
}

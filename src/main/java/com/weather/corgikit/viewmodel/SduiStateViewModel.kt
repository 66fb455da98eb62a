/*
 * Holds one STATE in a StateFlow that subclasses change through setState and read through
 * withState or state; onCleanup puts back initialState().
 */
package com.weather.corgikit.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * An opinionated flavour of SduiViewModel that maintains a state object and forces implementing classes to
 * 1. Define an initial state
 * 2. Define a class that implements the SduiState
 * and resets the state to the initial state when onCleanup is called
 */
public abstract class SduiStateViewModel<DATA : SduiViewModelData, STATE : SduiState>(
    data: DATA,
) : SduiViewModel<DATA>(data) {

    private val _internalState: MutableStateFlow<STATE> by lazy { MutableStateFlow(initialState()) }

    /**
     * Define what the initial state is
     */
    public abstract fun initialState(): STATE

    /**
     * Initialising this touches the lazy flow, so initialState() runs inside this constructor and
     * must not rely on subclass properties.
     */
    public val state: StateFlow<STATE> = _internalState

    // Default implementation is to just set the state to the initial state again
    public open fun clearState() {
        setState { initialState() }
    }

    override fun onCleanup() {
        clearState()
    }

    public fun setState(function: (STATE) -> STATE) {
        // update may retry under contention, so function can run more than once and should have no
        // side effects.
        _internalState.update(function)
    }

    public fun <T> withState(function: (STATE) -> T): T {
        return function(_internalState.value)
    }
}

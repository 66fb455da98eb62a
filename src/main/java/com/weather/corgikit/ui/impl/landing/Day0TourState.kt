/*
 * Keeps the currently offered tour steps in a state flow that observers read. One lock guards both
 * the steps and the dismissed flag, so an offer can never land after a dismissal.
 */
package com.weather.corgikit.ui.impl.landing

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the onboarding tour steps that are currently offered.
 *
 * [dismiss] is the permanent off-switch: once set, every later [offer] is dropped.
 * [clear] only empties the current steps.
 */
internal class Day0TourState {
    private val lock = Any()
    private val _steps = MutableStateFlow<ImmutableList<Day0TourStep>>(persistentListOf())
    val steps: StateFlow<ImmutableList<Day0TourStep>> = _steps.asStateFlow()
    private var dismissed = false

    fun offer(steps: List<Day0TourStep>) {
        synchronized(lock) {
            // The check and the write share the lock, so a concurrent dismiss either runs first
            // and drops this offer or runs after and empties it.
            if (!dismissed) _steps.value = steps.toImmutableList()
        }
    }

    fun dismiss() {
        synchronized(lock) {
            dismissed = true
            _steps.value = persistentListOf()
        }
    }

    fun clear() {
        // Leaves the dismissed flag unset, so a later offer shows steps again.
        synchronized(lock) { _steps.value = persistentListOf() }
    }
}

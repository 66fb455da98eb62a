/*
 * Holds the current CorgiActivity in a state flow. set and remove replace it, and callers can read
 * it directly, suspend until one exists, or observe whether one is held.
 */
package com.weather.corgikit.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SafeActivityProvider {
    private val _activityProvider = MutableStateFlow<CorgiActivity?>(null)

    /**
     * Returns at once if an activity is already set; otherwise suspends until set is called.
     */
    suspend fun awaitActivity() = _activityProvider.filterNotNull().first()
    val activity get() = _activityProvider.value

    /**
     * Whether an activity is set: true from set until remove is called.
     */
    val isRunning: Flow<Boolean> get() = _activityProvider.map { it != null }

    fun remove() {
        _activityProvider.value = null
    }

    fun set(activity: CorgiActivity) {
        _activityProvider.value = activity
    }
}

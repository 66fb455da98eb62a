/*
 * A process-wide singleton holds a one-way splash-cleared flag.
 */
package com.weather.corgikit.view

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Allows the splash icon to be cleared.
 * The API contains a StateFlow<Boolean>.
 * The value of the StateFlow will change from false to true if and only if
 * the clear method is called.
 */
internal object LaunchSplash {
    private val _cleared = MutableStateFlow(false)
    /**
     * The upcast hides the setter, while collectors still observe the same underlying flow.
     */
    val cleared = _cleared as StateFlow<Boolean>

    /**
     * Repeated calls emit nothing new, because StateFlow skips equal values.
     */
    internal fun clear() {
        _cleared.value = true
    }
}

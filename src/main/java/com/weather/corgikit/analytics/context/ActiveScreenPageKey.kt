package com.weather.corgikit.analytics.context

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Process-wide holder of the currently-active screen's analytics page key.
 */
object ActiveScreenPageKey {
    private val _current = MutableStateFlow<String?>(null)
    val current: StateFlow<String?> = _current

    /**
     * Overwrites unconditionally; null clears the active key.
     */
    internal fun set(pageKey: String?) {
        _current.value = pageKey
    }

    /** Pops [pageKey] back to [previous], but only if [pageKey] is still the active key. */
    internal fun restore(pageKey: String, previous: String?) {
        // compareAndSet compares by equality, so if a newer screen has already set its key, an
        // older screen leaving does not overwrite it.
        _current.compareAndSet(pageKey, previous)
    }
}

package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Tracks which readiness signals a page is still waiting on. Starts with an empty
 * outstanding set; call [reset] to set the signals required before the page is ready.
 */
class PageReadinessCoordinator {

    companion object {
        /** Default signal for the page's primary content. */
        const val SIGNAL_PRIMARY = "primary"

        /** Signal for the agenda content. */
        const val SIGNAL_AGENDA = "youHubAgenda"
    }

    /**
     * The set starts empty, yet isReady stays false until reset, markReady or markAllReady runs
     * recompute.
     */
    private val outstanding = MutableStateFlow<Set<String>>(emptySet())

    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    /**
     * Resets tracking.
     *
     * @param requiredSignals Signals that must be marked ready before [isReady] becomes true.
     */
    fun reset(requiredSignals: Set<String> = setOf(SIGNAL_PRIMARY)) {
        // An empty set makes the page ready at once. Any signals marked before this call are
        // forgotten.
        outstanding.value = requiredSignals
        recompute()
    }

    fun markReady(signal: String = SIGNAL_PRIMARY) {
        // Unknown or already-cleared signals change nothing, so repeated calls are harmless.
        outstanding.update { it - signal }
        recompute()
    }

    /** Clears all outstanding signals, marking the page ready immediately. */
    fun markAllReady() {
        outstanding.value = emptySet()
        recompute()
    }

    private fun recompute() {
        _isReady.value = outstanding.value.isEmpty()
    }
}

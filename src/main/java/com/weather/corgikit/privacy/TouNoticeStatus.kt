/*
 * Keeps a due flag and a count of notices on screen, and publishes through isDueOrShowing whether
 * either holds. Each mutator is synchronized and republishes after it changes state.
 */
package com.weather.corgikit.privacy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TouNoticeStatus {
    private var isDue = false
    private var noticesOnScreen = 0

    private val _isDueOrShowing = MutableStateFlow(false)
    val isDueOrShowing: StateFlow<Boolean> = _isDueOrShowing.asStateFlow()

    private fun publish() {
        _isDueOrShowing.value = isDue || noticesOnScreen > 0
    }

    @Synchronized
    fun markNotDue() {
        isDue = false
        publish()
    }

    @Synchronized
    fun markDue() {
        isDue = true
        publish()
    }

    @Synchronized
    fun markShown() {
        // Showing a notice clears the due flag, but the flow stays true while the on-screen count
        // is above zero.
        isDue = false
        noticesOnScreen++
        publish()
    }

    @Synchronized
    fun markClosed() {
        // Guard against underflow: a stray close event shouldn't make the count go negative.
        if (noticesOnScreen > 0) noticesOnScreen--
        publish()
    }
}

/*
 * Holds one on/off gate for showing Braze in-app messages, exposed to observers as a read-only
 * StateFlow. The gate starts closed, so nothing may show until allowBrazeMessages is called.
 * allowBrazeMessages and blockBrazeMessages each first log a debug line to every logger adapter
 * whose filter accepts the braze tag, then set the flow value.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.android.BrazeDisplayController
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainBrazeDisplayController : BrazeDisplayController, KoinComponent {
    private val logger: Logger by inject()

    // Braze messages are blocked until explicitly allowed
    private val _canDisplayBrazeMessages = MutableStateFlow(false)
    /**
     * Callers collect this read-only view while only this class can change the value.
     */
    override val canDisplayBrazeMessages: StateFlow<Boolean> = _canDisplayBrazeMessages.asStateFlow()

    companion object {
        private const val TAG = "MainBrazeDisplayController"
    }

    override fun allowBrazeMessages() {
        // The any check skips the whole loop when no adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.braze) }) {
            logger.adapters.forEach {
                if (it.filter.d(TAG, LoggingMetaTags.braze)) {
                    it.d(TAG, LoggingMetaTags.braze.distinct(), "Allowing Braze messages")
                }
            }
        }
        // Setting the value it already holds emits nothing new, since a StateFlow only notifies
        // collectors when the value differs.
        _canDisplayBrazeMessages.value = true
    }

    override fun blockBrazeMessages() {
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.braze) }) {
            logger.adapters.forEach {
                if (it.filter.d(TAG, LoggingMetaTags.braze)) {
                    it.d(TAG, LoggingMetaTags.braze.distinct(), "Blocking Braze messages")
                }
            }
        }
        _canDisplayBrazeMessages.value = false
    }
}

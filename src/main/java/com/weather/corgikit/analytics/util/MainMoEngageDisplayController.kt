/*
 * Holds one on/off flag, starting blocked, that decides whether MoEngage messages may be shown.
 * The two methods flip it, and observers read it through a read-only StateFlow.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.android.MoEngageDisplayController
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainMoEngageDisplayController : MoEngageDisplayController, KoinComponent {
    /**
     * Resolved from Koin on first use, so a Logger must be registered before either method runs.
     */
    private val logger: Logger by inject()

    private val _canDisplayMoEngageMessages = MutableStateFlow(false)
    override val canDisplayMoEngageMessages: StateFlow<Boolean> = _canDisplayMoEngageMessages.asStateFlow()

    override fun allowMoEngageMessages() {
        logger.d(TAG, LoggingMetaTags.moEngage) { "Allowing MoEngage messages" }
        // Setting the value it already holds emits nothing new, because StateFlow skips equal
        // values.
        _canDisplayMoEngageMessages.value = true
    }

    override fun blockMoEngageMessages() {
        logger.d(TAG, LoggingMetaTags.moEngage) { "Blocking MoEngage messages" }
        _canDisplayMoEngageMessages.value = false
    }

    companion object {
        private const val TAG = "MainMoEngageDisplayController"
    }
}
